/*
 * Renders numbers and dates as strings, using dots to group thousands and commas for decimals.
 * formatGrouped and formatCompact do the number work. format, formatLong, formatAmount and
 * formatMoney delegate to the grouped form, formatShort(long) delegates to the compact form, and
 * formatDate(Date) delegates to formatDateTime. Each call creates its own formatter, so no
 * formatter state is shared between calls.
 */
package game.client.lobby;

import game.client.common.MoneyFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * {@link MoneyFormatter} implementation using native {@link java.text.DecimalFormat}.
 */
public class NumberFormatter implements MoneyFormatter {
    @Override
    public String formatCompact(long number) {
        String txtResult;
        // Thresholds are checked from the largest down, and the division is long division, so the
        // fraction is dropped before the float cast: 2,750,000 becomes 2 and renders as "2M".
        // Values of 999 or less, including negatives, fall through to plain digits.
        if (number >= 1000000000) { // 1 billion
            txtResult = formatShort((float) (number / 1000000000)) + "B";
        } else if (number >= 1000000) { // 1 million
            txtResult = formatShort((float) (number / 1000000)) + "M";
        } else if (number >= 1000) { // 1 thousand
            txtResult = formatShort((float) (number / 1000)) + "K";
        } else {
            txtResult = String.valueOf(number);
        }
        return txtResult;
    }

    @Override
    public String formatGrouped(long number) {
        // Dots group the thousands and a comma marks decimals, so 1234567 becomes "1.234.567".
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        return new DecimalFormat("#,###,###", dfs).format(number);
    }

    /**
     * Allows up to two decimals and swaps any '.' for ','; formatCompact only passes whole numbers
     * here, so the output is digits alone.
     */
    private String formatShort(float number) {
        return new DecimalFormat("0.##").format(number).replace('.', ',');
    }

    @Override
    public String formatDateTime(Date dateTime) {
        // The pattern contains a newline, so the date and the time come out on two lines, with a
        // space on each side of the break.
        return new SimpleDateFormat("dd-MM-yyyy \n HH:mm:ss").format(dateTime);
    }

    @Override
    public String formatDate(Date date, String pattern) {
        // The pattern follows SimpleDateFormat syntax and is compiled on every call; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    @Override
    public String format(long number) {
        return formatGrouped(number);
    }

    @Override
    public String formatShort(long number) {
        return formatCompact(number);
    }

    @Override
    public String formatLong(long number) {
        return formatGrouped(number);
    }

    @Override
    public String formatAmount(long number) {
        return formatGrouped(number);
    }

    @Override
    public String formatMoney(long number) {
        return formatGrouped(number);
    }

    @Override
    public String formatDate(Date date) {
        return formatDateTime(date);
    }
}
