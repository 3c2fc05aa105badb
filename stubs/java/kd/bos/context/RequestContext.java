package kd.bos.context;

import java.util.UUID;

/**
 * 替身（stand-in）：宿主平台的请求上下文，进程内只有一个。
 */
public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();
    private final String traceId = UUID.randomUUID().toString();

    public static RequestContext get() {
        return CONTEXT;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * Always "1" in this stub; the platform gives the id of the current request's user.
     */
    public String getUserId() {
        return "1";
    }
}
