package f.b;

/** The letter accessors of SearchPopularModel, as Realm's generated proxy interface names them. */
public interface a1 {
    void Z(int value);
    void p(String value);
    int x();
    String z();
}
