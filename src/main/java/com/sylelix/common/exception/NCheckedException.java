package com.sylelix.common.exception;

/**
 * Base checked exception of the common library.
 */
public class NCheckedException extends Exception
{
    /**
     * Takes Exception, not Throwable, so Errors can't be wrapped. The message becomes the reason's
     * toString().
     */
    private static final long serialVersionUID = 1L;

    public NCheckedException(Exception reason)
    {
        super(reason);
    }

    public NCheckedException(String message)
    {
        super(message);
    }
}
