package s1;

/** Stand-in for a Google Mobile Ads internal value type (ll mode-1 product input). */
public class d {
}
