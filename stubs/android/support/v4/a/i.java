// Stand-in for the support library's activity base under its shrunk name, which no package serves.
package android.support.v4.a;

public class i extends android.app.Activity
{
}
