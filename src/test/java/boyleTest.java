/*
 * Waits for a nonzero hmean, sets sc2 to 40, then waits until p reads 40 and hmean falls below
 * half.
 */
import org.junit.Test;

public class boyleTest extends pruebas
{
  // mas presion, menos volumen (p·V casi constante)
  @Test
  public void presionCuatroVecesMayorReduceElVolumen() throws Exception {
    boyle b = (boyle)arranca("boyle", "420", "400");
    espera(() -> b.hmean > 0);
    int antes = b.hmean;
    mueve(b.sc2, 40);
    espera(() -> b.p == 40 && b.hmean < antes / 2);
  }
}
