package workdata;

/** Stand-in for androidx.work's work specification (a type only). */
public class WorkSpec {
}
