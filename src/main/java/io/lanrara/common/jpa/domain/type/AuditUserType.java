/*
 * Extensible enum of record authors. Its two constants, ordered 100 and 200, register themselves
 * when the class initializes, so getInstance(AuditUserType.class, "ADMIN") returns ADMIN.
 */
package io.lanrara.common.jpa.domain.type;

import io.lanrara.common.enumeration.EnumType;

/**
 * Who wrote a record: the customer or an admin.
 */
public class AuditUserType extends EnumType<AuditUserType> {

    public static final AuditUserType CUSTOMER = new AuditUserType(100, "CUSTOMER", "Customer", "고객", "global.type.audit.user.type.customer");
    public static final AuditUserType ADMIN = new AuditUserType(200, "ADMIN", "Admin", "관리자", "global.type.audit.user.type.admin");

    public AuditUserType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
