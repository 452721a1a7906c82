/*
 * Extensible enum of notification channels. EMAIL (order 100) and SMS (order 200) register when
 * the class initializes and are found by type key through EnumType.getInstance.
 */
package io.lanrara.common.notification.service.type;

import io.lanrara.common.enumeration.EnumType;

public class NotificationType extends EnumType<NotificationType> {
    public static final NotificationType EMAIL = new NotificationType(100, "EMAIL", "Email", "이메일", "platform.notification.type.email");
    public static final NotificationType SMS = new NotificationType(200, "SMS", "SMS", "문자", "platform.notification.type.sms");

    public NotificationType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
