import java.awt.Color;
import java.awt.Rectangle;
import org.junit.Test;
import static org.junit.Assert.assertEquals;

public class gayTest extends pruebas
{
  // mas temperatura, mas volumen; a 273 K la linea del hielo
  @Test
  public void elVolumenSubeConLaTemperatura() throws Exception {
    gay g = (gay)arranca("gay", "600", "400");
    // The asserts fix the mapping: bar 100 gives 75 K, 365 gives 273 K, and 0 gives 0 K.
    mueve(g.sc1, 100);
    assertEquals(75, g.temp);
    Thread.sleep(5000);
    int frio = g.hmean;
    mueve(g.sc1, 365);
    assertEquals(273, g.temp);
    // Integer arithmetic: a cold hmean of 40 needs more than 60.
    espera(() -> g.hmean > frio * 3 / 2);
    // White pixels must appear in columns 100 to 419 and rows 50 to 64.
    espera(() -> cuenta(g.offScreen, Color.white, new Rectangle(100, 50, 320, 15)) > 0);
  }

  // a 0 K el volumen se anula y aparece la linea IMPOSIBLE
  @Test
  public void ceroKelvin() throws Exception {
    gay g = (gay)arranca("gay", "600", "400");
    mueve(g.sc1, 0);
    assertEquals(0, g.temp);
    espera(() -> g.hmean == 0);
    espera(() -> cuenta(g.offScreen, Color.white, new Rectangle(100, 346, 380, 14)) > 0);
  }
}
