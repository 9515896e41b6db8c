/*
 * Each test launches maxwell at 500x300 with a plot mode, may pick a menu item, presses run and
 * waits for xCurrent to reach 249. It then checks the computed fields and counts curve pixels of a
 * given colorChoice in the off-screen image.
 */
import java.awt.Rectangle;
import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class maxwellTest extends pruebas
{
  // Helio a 1000 K: Mr 4, velocidad media 2300 m/s; Borrar limpia la curva
  @Test
  public void curvaPorMolecula() throws Exception {
    maxwell m = (maxwell)arranca("maxwell", "500", "300", "plot=1");
    // Covers the whole 500x300 launch size, so the counts see every pixel of the image.
    Rectangle todo = new Rectangle(0, 0, 500, 300);
    elige(m.menuOne, "Helio");
    pulsa(m.run);
    espera(() -> m.xCurrent == 249);
    assertEquals(4, m.Mr);
    assertEquals(2300, m.cBar);
    // More than 200 pixels of colorChoice[2] mean a drawn curve rather than a stray pixel.
    espera(() -> cuenta(m.offscreenImage, m.colorChoice[2], todo) > 200);
    pulsa(m.clear);
    espera(() -> cuenta(m.offscreenImage, m.colorChoice[2], todo) == 0);
  }

  // sin elegir molecula se dibuja la del nitrogeno
  @Test
  public void inicioSinMoleculaEsNitrogeno() throws Exception {
    maxwell m = (maxwell)arranca("maxwell", "500", "300", "plot=1");
    pulsa(m.run);
    espera(() -> m.xCurrent == 249);
    assertEquals(28, m.Mr);
    assertEquals(869, m.cBar);
  }

  // N2 a 2000 K: velocidad media 1229 m/s
  @Test
  public void curvaPorTemperatura() throws Exception {
    maxwell m = (maxwell)arranca("maxwell", "500", "300", "plot=2");
    elige(m.menuTwo, "2000 K");
    pulsa(m.run);
    espera(() -> m.xCurrent == 249);
    assertEquals(2000, m.T);
    assertEquals(1229, m.cBar);
    assertTrue(cuenta(m.offscreenImage, m.colorChoice[4], new Rectangle(0, 0, 500, 300)) > 0);
  }
}
