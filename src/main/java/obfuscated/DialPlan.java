/*
 * Formats mobile numbers against a dial plan of country code, local prefix and dial-plan prefix.
 * The plan is read from the CDE CallSession when the singleton is first created and kept in static
 * fields. formatMdn chooses among a handful of prefix cases, and stripFormatting removes the
 * punctuation and spaces that formatting adds.
 */
package obfuscated;

public class DialPlan
{
    private static String countryCode = null;

    private static String localPrefix = null;

    private static String dialPlanPrefix = null;

    private static DialPlan instance;

    private DialPlan()
    {
        // nothing
    }

    /**
     * Synchronized, so the array is read only on the call that creates the instance. If
     * getStringArray returns null, the three fields stay null from then on, and formatMdn returns
     * its input unchanged. A non-null array must hold at least three entries.
     */
    public static synchronized DialPlan getInstance()
    {
        if (instance == null)
        {
            instance = new DialPlan();

            CallSession engineManager = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
            String strings[] = engineManager.getStringArray();
            if (strings != null)
            {
                countryCode = strings[0];
                localPrefix = strings[1];
                dialPlanPrefix = strings[2];
            }
        }

        return instance;
    }

    /**
     * Example with country code 1 and local prefix 0: +10123456789 drops the + and the 1, leaving
     * ten digits, and becomes 012-345-6789. +1234 leaves 234, which is not ten digits, so it
     * becomes 1234 with no +. +440123 does not start with 1 and keeps its +. A null input throws
     * inside the try and yields null.
     */
    public String formatMdn(String mdnString)
    {
        String strMDN = null;

        try
        {
            if (countryCode != null && localPrefix != null)
            {
                //With  (+) Prefix
                if (mdnString.startsWith("+"))
                {
                    String countryReplaced = mdnString.substring(1);
                    if (countryReplaced.startsWith(countryCode))
                    {
                        String cutCountryCode = countryReplaced.substring(countryCode.length());

                        if (cutCountryCode.length() == 10)
                        {
                            cutCountryCode = cutCountryCode.substring(0, 3) + "-" + cutCountryCode.substring(3, 6) + "-" + cutCountryCode.substring(6, 10);
                        }
                        else
                        {
                            cutCountryCode = countryCode + cutCountryCode;
                        }

                        strMDN = cutCountryCode;
                    }
                    else
                    {
                        strMDN = '+' + countryReplaced;
                    }

                    //With Out (+) prefix
                }
                else if (mdnString.startsWith(countryCode))
                {
                    String cutCountryCode = mdnString.substring(countryCode.length());

                    if (cutCountryCode.length() == 10)
                    {
                        cutCountryCode = cutCountryCode.substring(0, 3) + "-" + cutCountryCode.substring(3, 6) + "-" + cutCountryCode.substring(6, 10);
                    }
                    else
                    {
                        cutCountryCode = countryCode + cutCountryCode;
                    }

                    strMDN = cutCountryCode;
                }
                else if (!mdnString.startsWith(localPrefix))
                {
                    String cutCountryCode = mdnString;
                    if (mdnString.length() == 10)
                    {
                        cutCountryCode = '+' + mdnString;
                    }
                    strMDN = cutCountryCode;
                }
                else
                {
                    strMDN = mdnString;
                }
            }
            else
            {
                AppLogger.logDebugFormat("POCMisc", "----- May be CDE Plan is null ----");
                strMDN = mdnString;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            strMDN = null;
        }

        return strMDN;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getLocalPrefix()
    {
        return localPrefix;
    }

    public String getDialPlanPrefix()
    {
        return dialPlanPrefix;
    }

    /**
     * Removes square brackets, parentheses, hyphens and whitespace, keeping everything else,
     * including +. For example, (012) 345-6789 becomes 0123456789. Null stays null.
     */
    public String stripFormatting(String mdn)
    {
        String formattedString = null;

        if (mdn != null)
        {
            formattedString = mdn.replaceAll("[\\[\\]\\s\\(\\)\\-]", "");
        }

        return formattedString;
    }
}
