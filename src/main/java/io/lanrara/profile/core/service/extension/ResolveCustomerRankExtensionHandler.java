/*
 * Customer extension handler that looks up the customer's cached rank by customer id and adds that
 * rank's alias to the customer. It is registered with rcmCustomerExtensionManager at priority 200
 * and returns HANDLED_CONTINUE whether or not a rank was added.
 */
package io.lanrara.profile.core.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.crm.rank.service.CustomerRankService;
import io.lanrara.profile.core.service.dto.CustomerRankDTO;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.web.context.request.WebRequest;

@RegisterExtensionHandler(manager = "rcmCustomerExtensionManager", priority = 200)
public class ResolveCustomerRankExtensionHandler implements CustomerExtensionHandler {
    @Resource(name = "rcmCustomerRankService")
    protected CustomerRankService customerRankService;

    @Override
    public ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, Customer customer) {
        resolveCustomerRanks(customer);

        return ExtensionResultStatusType.HANDLED_CONTINUE;
    }

    private void resolveCustomerRanks(Customer customer) {
        // The alias is added only when the cache returns a rank and that rank reports itself
        // available; a null or unavailable rank leaves the customer unchanged.
        CustomerRankDTO rank = customerRankService.getCachedCustomerRank(customer.getId());
        if(rank != null && rank.isAvailable()) {
            customer.addCustomerRank(rank.getAlias());
        }
    }
}
