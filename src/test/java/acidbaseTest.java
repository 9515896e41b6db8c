import java.awt.Color;
import org.junit.Test;
import static org.junit.Assert.assertEquals;

public class acidbaseTest extends pruebas
{
  // pH leido de la curva en la columna x: pH = (260 - y) / 14
  static double ph(acidbase a, int x) {
    int suma = 0, n = 0;
    // Rows 64 to 260 span pH 14 down to pH 0, since (260 - 64) / 14 = 14.
    for (int y = 64; y <= 260; y++) {
      if (pixel(a.workspace, x, y).equals(a.hue)) {
        suma += y;
        n++;
      }
    }
    // The mean row of the curve colour gives the pH; a mean y of 239.28 gives (260 - 239.28) / 14
    // = 1.48. With no matching pixel, n is 0 and the result is NaN.
    return (260.0 - (double)suma / n) / 14;
  }

  // valora y espera a que el goteo llegue al final
  acidbase valora(String experimento, String acido, String base, String indicador) throws Exception {
    acidbase a = (acidbase)arranca("acidbase", "460", "420", "experimento=" + experimento);
    if (acido != null) {
      elige(a.acid, acido);
    }
    if (base != null) {
      elige(a.base, base);
    }
    if (indicador != null) {
      elige(a.indicator, indicador);
    }
    a.on1.setState(true);
    pulsa(a.activate);
    // Like every espera, this gives up after 20 s.
    espera(() -> a.count >= 182);
    return a;
  }

  // HCl 0,1 M con NaOH 0,1 M: pH 1,48 a 12,5 ml y punto de equivalencia a 25 ml
  @Test
  public void acidoFuerteBaseFuerte() throws Exception {
    acidbase a = valora("1", null, null, null);
    assertEquals(1.48, ph(a, 82), 0.1);
    espera(() -> a.blocker == 1);
  }

  // acido etanoico: pH = pKa a mitad de la valoracion
  @Test
  public void acidoDebil() throws Exception {
    acidbase a = valora("2", "Etanoico", null, null);
    assertEquals(1.7378e-05, a.Ka, 1e-12);
    assertEquals(4.76, ph(a, 82), 0.1);
  }

  // amoniaco contra HCl: pH 9,03 con 40 ml
  @Test
  public void baseDebil() throws Exception {
    acidbase a = valora("3", null, "Amoníaco", null);
    assertEquals(1.7782999999e-05, a.Kb, 1e-12);
    assertEquals(9.03, ph(a, 220), 0.1);
  }

  // la fenolftaleina pinta su banda y su fila; Borra lo quita; el azul de bromotimol pinta
  // su banda entera
  @Test
  public void indicador() throws Exception {
    acidbase a = valora("5", "Etanoico", "Hidróxido de sodio", "Fenolftaleína");
    // The expected colour is (255, 147, 255), since 255 - 12 * 9 = 147.
    espera(() -> pixel(a.workspace, 250, 132).equals(new Color(255, 255 - 12 * 9, 255)));
    // This pixel is the last column inside the right margin.
    assertEquals(Color.blue, pixel(a.workspace, a.size().width - a.margin - 1, a.labelStart + 149));
    pulsa(a.clear);
    // Clear must leave reset at 0 and colorIndex at -1.
    assertEquals(0, a.reset);
    assertEquals(-1, a.colorIndex);
    espera(() -> pixel(a.workspace, 250, 132).equals(Color.white));
    elige(a.indicator, "Azul de bromotimol");
    espera(() -> pixel(a.workspace, 250, 154).equals(new Color(35, 35, 220)));
  }

  // siete valoraciones sin Borra: la septima vuelve al primer color
  @Test
  public void septimaValoracion() throws Exception {
    acidbase a = (acidbase)arranca("acidbase", "460", "420", "experimento=1");
    for (int i = 0; i < 7; i++) {
      pulsa(a.activate);
    }
    // No clear runs between the seven presses.
    assertEquals(a.colorChoice[0], a.hue);
  }
}
