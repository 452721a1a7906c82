// Stand-in: the web tier's per-request context; the web tier (not rebuilt) sets its admin flag.
package org.dalnovan.common.web;

public class BroadleafRequestContext {

    private static final ThreadLocal<BroadleafRequestContext> CURRENT = ThreadLocal.withInitial(BroadleafRequestContext::new);

    private boolean admin;

    public static BroadleafRequestContext getBroadleafRequestContext() {
        return CURRENT.get();
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
