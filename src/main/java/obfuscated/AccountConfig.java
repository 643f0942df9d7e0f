/*
 * Exposes one public, mutable, process-wide account name, defaulting to "POC_ACCOUNT".
 */
package obfuscated;

public class AccountConfig
{
	public static String accountName = "POC_ACCOUNT";
}
