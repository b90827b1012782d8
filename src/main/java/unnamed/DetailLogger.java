package unnamed;

/**
 * Log sink that takes a message either alone or with separate detail text.
 */
public interface DetailLogger
{
    /**
     * Logs <CODE>detail</CODE> as a detail of the message <CODE>msg</CODE>.
     * 
     * @param msg The message to log.
     * @param detail The detail of the information in the message.
     */
    void logWithDetail(String msg, String detail);

    /**
     * Logs the message <CODE>msg</CODE>.
     * 
     * @param msg The message to log.
     */
    void logMessage(String msg);
}
