package scope;

/** Marker object of the prefs store registry; it carries no state. */
public final class ScopeHolder {
}
