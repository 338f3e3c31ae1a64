package com.sylelix.common.exception;

/**
 * Base unchecked exception of the common library.
 */
public class NException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public NException()
    {
        super();
    }

    public NException(String message)
    {
        super(message);
    }

    public NException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Wraps any throwable in an NException that keeps its message and cause.
     */
    public static NException createSimple(Throwable cause)
    {
        // An NException is returned unchanged, so repeated calls never nest wrappers.
        if (cause instanceof NException)
        {
            return (NException) cause;
        }
        // toString puts the class name before the message. A null cause throws
        // NullPointerException here.
        return new NException(cause.toString(), cause);
    }
}
