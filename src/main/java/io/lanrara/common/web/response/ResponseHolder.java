package io.lanrara.common.web.response;

public interface ResponseHolder {

    boolean isError();
}
