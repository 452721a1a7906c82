// Stand-in: admin console presentation metadata; inert here, as the admin console is not rebuilt.
package org.dalnovan.common.presentation.override;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationMergeOverride {

    String name();

    AdminPresentationMergeEntry[] mergeEntries();
}
