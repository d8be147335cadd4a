package f.b;

import java.util.Date;

/** The letter accessors of ChordSavedModel, as Realm's generated proxy interface names them. */
public interface x0 {
    void Q(String value);
    String X();
    void a(String value);
    String b();
    String c();
    String d();
    Date e();
    void f(String value);
    void g(Date value);
    void h(String value);
}
