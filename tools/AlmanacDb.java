/*
 * Prints a SQLite script to standard output and nothing else. It opens a transaction, creates the
 * table, and walks the calendar one solar day at a time, writing one INSERT per day. It then adds
 * the date index and commits, so the whole load applies as a single transaction.
 */
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.List;

/**
 * Makes the almanac's src/main/assets/data.db (table rili, one row a day, 1946-01-01 to 2030-12-31) from
 * cn.6tail:lunar. It prints SQL; see README.md for the command that turns it into the database.
 */
public class AlmanacDb {
    public static void main(String[] args) {
        System.out.println("BEGIN;");
        System.out.println("CREATE TABLE rili (gregorian_year INTEGER, gregorian_month INTEGER, gregorian_day INTEGER,"
                + " lunar_month TEXT, lunar_day TEXT, sui_ci TEXT, five_elements_day TEXT, good_for TEXT, bad_for TEXT,"
                + " peng_zu_bai_ji TEXT, chong TEXT, sha TEXT, lucky_god_yi_qu TEXT, twelve_gods TEXT, star TEXT,"
                + " chong_sha_yi_ji TEXT, fetal_god_divination TEXT, happy_god TEXT, good_fortune_god TEXT,"
                + " wealth_god TEXT);");
        Solar day = Solar.fromYmd(1946, 1, 1);
        // The year test ends the loop after 2030-12-31, because next(1) then yields a 2031 date.
        while (day.getYear() <= 2030) {
            Lunar l = day.getLunar();
            // There are 17 strings, one per TEXT column in table order after the three Gregorian
            // integers, so inserting, removing or moving a value shifts every later column.
            String[] values = {
                    l.getMonthInChinese(), l.getDayInChinese(),
                    l.getYearInGanZhi() + "年 " + l.getMonthInGanZhi() + "月 " + l.getDayInGanZhi() + "日",
                    l.getDayNaYin(), join(l.getDayYi()), join(l.getDayJi()),
                    l.getPengZuGan() + " " + l.getPengZuZhi(), "冲" + l.getDayChongDesc(), "煞" + l.getDaySha(),
                    join(l.getDayJiShen()), l.getZhiXing(), l.getDayTianShen(), join(l.getDayXiongSha()),
                    l.getDayPositionTai(), l.getDayPositionXiDesc(), l.getDayPositionFuDesc(), l.getDayPositionCaiDesc()};
            StringBuilder sql = new StringBuilder("INSERT INTO rili VALUES (")
                    .append(day.getYear()).append(',').append(day.getMonth()).append(',').append(day.getDay());
            for (String v : values) {
                // Each single quote is doubled for a SQL literal, so a'b is written as 'a''b'.
                sql.append(",'").append(v.replace("'", "''")).append('\'');
            }
            System.out.println(sql.append(");"));
            day = day.next(1);
        }
        // The index is built once, after all rows are in.
        System.out.println("CREATE INDEX rili_date ON rili (gregorian_year, gregorian_month, gregorian_day);");
        System.out.println("COMMIT;");
    }

    /**
     * An empty list gives an empty string.
     */
    static String join(List<String> items) {
        return String.join(" ", items);
    }
}
