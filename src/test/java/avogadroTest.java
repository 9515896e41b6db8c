/*
 * Launches avogadro, reads hmean for 10 molecules after a fixed pause, then waits until 40
 * molecules more than double it.
 */
import org.junit.Test;

public class avogadroTest extends pruebas
{
  // mas moleculas, mas volumen
  @Test
  public void cuatroVecesMasMoleculasMasDelDobleDeVolumen() throws Exception {
    avogadro a = (avogadro)arranca("avogadro", "500", "400");
    mueve(a.sc3, 10);
    Thread.sleep(4000);
    int diez = a.hmean;
    mueve(a.sc3, 40);
    espera(() -> a.n == 40 && a.hmean > 2 * diez);
  }
}
