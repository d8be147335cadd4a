package f.b;

import java.util.Date;

/** The letter accessors of SearchHistoryModel, as Realm's generated proxy interface names them. */
public interface z0 {
    void a(String value);
    String b();
    Date e();
    void g(Date value);
}
