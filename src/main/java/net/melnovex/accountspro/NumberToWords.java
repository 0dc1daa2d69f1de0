/*
 * Spells the whole part of a number by splitting it into groups of three digits, spelling each
 * group through HundredsInWords and adding the group's name.
 */
package net.melnovex.accountspro;

/**
 * Writes the whole part of an amount in English words, as the vouchers print it after "Only".
 */
public class NumberToWords {
    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    private static final String[] GROUPS = {"", " thousand", " million", " billion", " trillion"};

    public static String literalValueOf(double value) {
        // The sign and the fraction are dropped: -1234.56 becomes 1234, which gives one thousand
        // two hundred thirty four. GROUPS reaches trillions, so the whole part must stay below
        // 10^15.
        long number = (long) Math.abs(value);
        if (number == 0) {
            return ONES[0];
        }
        String words = "";
        // Lowest group first, each one put in front; zero groups are skipped, so 1000005 gives one
        // million five.
        for (int group = 0; number > 0; group++, number /= 1000) {
            int hundreds = (int) (number % 1000);
            if (hundreds > 0) {
                words = (HundredsInWords(hundreds) + GROUPS[group] + " " + words).trim();
            }
        }
        return words;
    }

    /**
     * Takes 1 to 999: 115 gives one hundred fifteen and 40 gives forty, with no hyphen and no
     * "and".
     */
    private static String HundredsInWords(int number) {
        String words = "";
        if (number >= 100) {
            words = ONES[number / 100] + " hundred ";
            number %= 100;
        }
        if (number >= 20) {
            words += TENS[number / 10] + " ";
            number %= 10;
        }
        if (number > 0) {
            words += ONES[number];
        }
        return words.trim();
    }
}
