/*
 * Holds the log tag shared by the UC channel classes, such as EventReceiver.
 */
package fusion.sdk.channel.uc;

public class Uc {
    public static final String LOGTAG = "fusion_uc";
}
