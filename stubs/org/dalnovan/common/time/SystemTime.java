package org.dalnovan.common.time;

import java.util.Date;

public class SystemTime {

    public static Date asDate() {
        return new Date();
    }
}
