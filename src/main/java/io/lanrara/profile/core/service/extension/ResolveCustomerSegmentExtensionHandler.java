/*
 * Customer extension handler that reads the customer's segments from CustomerSegmentHolder and
 * adds each segment's code to the customer. It is registered with rcmCustomerExtensionManager at
 * priority 100 and returns HANDLED_CONTINUE whether or not any segment was found.
 */
package io.lanrara.profile.core.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.crm.segment.service.dto.CustomerSegmentDTO;
import io.lanrara.crm.segment.service.dto.CustomerSegmentHolder;

import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.web.context.request.WebRequest;

@RegisterExtensionHandler(manager = "rcmCustomerExtensionManager", priority = 100)
public class ResolveCustomerSegmentExtensionHandler implements CustomerExtensionHandler {
    @Override
    public ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, Customer customer) {
        resolveCustomerSegments(customer);

        return ExtensionResultStatusType.HANDLED_CONTINUE;
    }

    private void resolveCustomerSegments(Customer customer) {
        Set<CustomerSegmentDTO> customerSegments = CustomerSegmentHolder.getCustomerSegments(customer);
        // A null or empty segment set adds nothing; otherwise every DTO in the set passes its code
        // to addCustomerSegment, one call per DTO.
        if(CollectionUtils.isNotEmpty(customerSegments)) {
            for(CustomerSegmentDTO dto : customerSegments) {
                customer.addCustomerSegment(dto.getCode());
            }
        }
    }
}
