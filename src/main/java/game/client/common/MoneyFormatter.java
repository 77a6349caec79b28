/*
 * Contract only. The documented examples show dots between thousands groups, a comma as the
 * decimal mark in compact form and K or M suffixes, and implementations are expected to match
 * them.
 */
package game.client.common;

import java.util.Date;

/**
 * Formats money amounts and dates for labels.
 */
public interface MoneyFormatter {

    /** 1500 as "1,5K", 2000000 as "2M". */
    String formatCompact(long number);

    /** 1234567 as "1.234.567". */
    String formatGrouped(long number);

    String formatDateTime(Date dateTime);

    String formatDate(Date date, String pattern);

    /** A date and time, as history rows show it. */
    String formatDate(Date date);

    /** A whole amount, grouped. */
    String format(long number);

    /** A balance on an avatar or badge, compact. */
    String formatShort(long number);

    String formatLong(long number);

    String formatAmount(long number);

    String formatMoney(long number);
}
