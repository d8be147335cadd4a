/*
 * Declares letter-named accessors that an implementing class must provide: methods with no
 * argument that return a value, and void methods that take one. Among the return types, Boolean
 * and Long are boxed and may be null, while int and boolean are primitive and can't be.
 */
package f.b;

import java.util.Date;

/** The letter accessors of PreferenceModel, as Realm's generated proxy interface names them. */
public interface y0 {
    /**
     * Boxed return type, so callers must allow for null.
     */
    Boolean A();
    String B();
    void C(String value);
    Long E();
    void G(Boolean value);
    String H();
    void I(String value);
    Date J();
    int K();
    String M();
    String N();
    void O(String value);
    void P(String value);
    boolean R();
    void S(Date value);
    String T();
    void U(String value);
    String V();
    void Y(String value);
    void a0(String value);
    int c();
    void i(String value);
    void j(int value);
    void k(String value);
    void l(Long value);
    String m();
    void n(int value);
    void o(String value);
    String q();
    String r();
    String s();
    void t(boolean value);
    void u(boolean value);
    boolean v();
    void w(String value);
    String y();
}
