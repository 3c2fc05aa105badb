/*
 * Unchecked exception for communication failures that keeps the underlying exception as its cause.
 */
package kd.imc.bdm.common.message.exception;

/**
 * 通讯异常，保留原始异常作为 cause
 */
public class MsgException extends RuntimeException {
    public MsgException(String message, Throwable cause) {
        super(message, cause);
    }
}
