import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

// visor: hace la parte del anfitrion de applets del navegador (appletviewer)
// uso: java -cp target/classes visor <applet> <ancho> <alto> [nombre=valor ...]
public class visor implements AppletStub
{
  HashMap<String, String> parametros = new HashMap<String, String>();
  Frame marco;

  public static void main(String[] args) throws Exception {
    visor v = new visor();
    // parametros nombre=valor de la linea de ordenes
    for (int i = 3; i < args.length; i++) {
      int igual = args[i].indexOf('=');
      // Each argument from the fourth on must contain '='. The text splits at the first '=', so a
      // value may itself contain '='.
      v.parametros.put(args[i].substring(0, igual), args[i].substring(igual + 1));
    }
    // args[0] must name an Applet subclass on the class path that has a no-argument constructor.
    Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    // The stub is set before init, so getParameter already answers during init.
    applet.setStub(v);

    // marco visible con el applet oculto, pero ya de su tamaño
    v.marco = new Frame(args[0]);
    v.marco.add(applet);
    applet.setVisible(false);
    applet.setSize(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    v.marco.pack();
    // This runs after pack because the frame only reports real insets once it is displayable.
    v.appletResize(applet.getWidth(), applet.getHeight());
    v.marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Stop and destroy run in the reverse order of start and init, and only then is the frame
        // disposed.
        applet.stop();
        applet.destroy();
        v.marco.dispose();
      }
    });
    v.marco.setVisible(true);

    // ciclo de vida del applet
    applet.init();
    applet.start();
    // The applet stays hidden until init and start have run; validate then lays it out in the
    // visible frame.
    applet.setVisible(true);
    v.marco.validate();
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return null;
  }

  public URL getCodeBase() {
    return null;
  }

  public String getParameter(String nombre) {
    // An unknown name gives null.
    return parametros.get(nombre);
  }

  public AppletContext getAppletContext() {
    return null;
  }

  // el applet pide otro tamaño: se ajusta la ventana
  public void appletResize(int ancho, int alto) {
    Insets bordes = marco.getInsets();
    marco.setSize(ancho + bordes.left + bordes.right, alto + bordes.top + bordes.bottom);
  }
}
