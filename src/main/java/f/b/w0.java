package f.b;

/** The letter accessors of ChordCachedModel, as Realm's generated proxy interface names them. */
public interface w0 {
    String D();
    void L(String value);
    void a(String value);
    String b();
    String c();
    String d();
    void f(String value);
    void h(String value);
}
