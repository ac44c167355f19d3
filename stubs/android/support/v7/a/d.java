// Stand-in: the support library's AppCompatActivity under its shortened name.
package android.support.v7.a;

public class d extends android.support.v7.app.AppCompatActivity {
}
