import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import org.junit.After;
import static org.junit.Assert.assertTrue;

// pruebas: arranca un applet con visor y lo maneja como un usuario
public abstract class pruebas
{
  Frame marco;

  // arranca el applet como el programa y lo busca en su marco
  Applet arranca(String... args) throws Exception {
    // main returns after start, so the test thread continues with the frame already shown.
    visor.main(args);
    for (Frame f : Frame.getFrames()) {
      // Frames from earlier tests are disposed and no longer displayable, so only the live one
      // matches the title.
      if (f.isDisplayable() && f.getTitle().equals(args[0])) {
        marco = f;
      }
    }
    // The applet is the frame's only child. If no frame matched, marco is null and this fails.
    return (Applet)marco.getComponent(0);
  }

  // entrega un suceso en el hilo de eventos
  void envia(Component c, AWTEvent e) throws Exception {
    // invokeAndWait returns only after the listeners have run, so checks right after see the
    // effect. It cannot be called from the event thread itself.
    EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
  }

  void mueve(Scrollbar barra, int valor) throws Exception {
    // The value is set first because setValue fires no AdjustmentEvent; the event is then sent by
    // hand with the same value.
    barra.setValue(valor);
    envia(barra, new AdjustmentEvent(barra, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
      AdjustmentEvent.TRACK, valor));
  }

  // elige el primer elemento que empieza por el texto
  void elige(Choice menu, String texto) throws Exception {
    for (int i = 0; i < menu.getItemCount(); i++) {
      if (menu.getItem(i).startsWith(texto)) {
        // select fires no ItemEvent, so one is sent explicitly.
        menu.select(i);
        envia(menu, new ItemEvent(menu, ItemEvent.ITEM_STATE_CHANGED, menu.getItem(i),
          ItemEvent.SELECTED));
        return;
      }
    }
    throw new IllegalArgumentException(texto);
  }

  void pulsa(Button boton) throws Exception {
    envia(boton, new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  // espera hasta 20 s a que se cumpla la condicion
  void espera(BooleanSupplier condicion) throws Exception {
    // 400 checks of 50 ms each give 20 s. The final check after the loop decides the assertion.
    for (int i = 0; i < 400 && !condicion.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(condicion.getAsBoolean());
  }

  // color de un pixel de la imagen fuera de pantalla
  static Color pixel(Image imagen, int x, int y) {
    // The image must be a BufferedImage. new Color(int) drops alpha, so opaque colours compare
    // equal.
    return new Color(((BufferedImage)imagen).getRGB(x, y));
  }

  // pixeles de un color dentro de la zona de la imagen
  static int cuenta(Image imagen, Color color, Rectangle zona) {
    int n = 0;
    // The area must lie inside the image, or getRGB throws.
    for (int x = zona.x; x < zona.x + zona.width; x++) {
      for (int y = zona.y; y < zona.y + zona.height; y++) {
        if (pixel(imagen, x, y).equals(color)) {
          n++;
        }
      }
    }
    return n;
  }

  // cierra la ventana: stop, destroy y fin del marco
  @After
  public void cierra() throws Exception {
    // marco is null when arranca failed before finding its frame.
    if (marco != null) {
      // Closing runs visor's listener, which stops, destroys and disposes, so the next test does
      // not find this frame.
      envia(marco, new WindowEvent(marco, WindowEvent.WINDOW_CLOSING));
    }
  }
}
