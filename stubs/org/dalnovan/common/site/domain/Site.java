package org.dalnovan.common.site.domain;

public interface Site {
}
