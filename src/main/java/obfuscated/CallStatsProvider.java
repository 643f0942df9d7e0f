package obfuscated;

/**
 * A call history detail record that can hold broadcast call delivery statistics (BroadcastCall).
 */
public interface CallStatsProvider {
}
