package kd.bos.exception;

/**
 * 替身（stand-in）：宿主平台的业务异常。
 */
public class KDBizException extends KDException {
    public KDBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }
}
