/*
 * Animates a gas in a piston-closed box at fixed temperature, where the scrollbar sets the piston
 * load p, shown as pressure, and the averaged piston height is shown as volume. init prepares
 * constants, the offscreen buffer and random molecules, and the thread in run repaints every 50 ms
 * and averages the height. Each paint moves the molecules, sums their hits on the piston and
 * derives the next height change dh from those hits against p.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;

public class boyle extends Applet implements Runnable
   {Image offScreen;
    Graphics offGraphics;
    Graphics g_this;
    Dimension dim1;
    Scrollbar sc2;
    Thread th;
    double[] x = new double[200];
    double[] y = new double[200];
    double[] xold = new double[200] ;
    double[] yold = new double[200] ;
    double[] vx = new double[200]  ;
    double[] vy = new double[200]  ;
    int n,nold,nmax,temp;
    int p,pold,hmean,hi,hold;
    int ydt,ydp,ydn,nmean,sumh ;
    double rv,rrr,velo,dh,h,sp;
    Color col = new Color (27,39,50);
    Color col2 = new Color (60,180,161);
    Color col3 = new Color (223,181,117);
    int dd=2;
    int drawmode=1;
    int drawinitflag=1;
    int ofsx=150;
    int ofsy=250;
    int wd=15,d=200;
    int dn,dp,dt;

       public boolean handleEvent (Event evt)
          { rv=Math.sqrt(temp) * rrr;
    p = (sc2.getValue());
            return super.handleEvent(evt);
          }

          public void init()
          {
// texto de las etiquetas 
              setFont(new Font("TimesRoman",Font.PLAIN, 14));
              setLayout(new BorderLayout());
// barra de desplazamiento
     Container containerSouth = new Panel(); 
     containerSouth.setLayout(new GridLayout(1, 3)); 
     // Starts at 10 to match the initial p.
     containerSouth.add((sc2 = new Scrollbar(Scrollbar.HORIZONTAL,10,0,0,50)));
     add("South",containerSouth); 

// parametros principales
            resize(420,400);
            setBackground(col); 
            dim1 = size();
            drawmode=1;
            drawinitflag=1;
            n=50;
             nold=n;
             nmax=100;
             velo=10.0;
             h=150.0;
             p=10;
             temp=150;
             // With n 50, rrr is 0.0004 and rv about 0.0049, so a molecule of speed 10 moves about
             // 4.5 pixels per frame: 0.0049 * 10 * 200 / 2.2.
             rrr=0.02/n;   
             rv=Math.sqrt(temp)*rrr;
             dh=0.0;
             sp=2.2;
             hi=(int)h;
         if (offScreen==null) 
 	 { offScreen=createImage(dim1.width,dim1.height);
            offGraphics = offScreen.getGraphics();
	 }
 	 // posicion y velocidad iniciales
              initpos(); initvo();
         } // fin de init

   /**
    * Fills slots 1 to nmax inside the box; slot 0 stays unused.
    */
   public void  initpos() 
       {for (int j=1;j<=nmax; j++)
          { // posicion aleatoria dentro de la caja
            x[j]=Math.random()*d; y[j]=Math.random()*h;
          } // fin de j
       } // fin de initpos

   /**
    * Every slot gets speed velo in a random direction.
    */
   public void initvo() 
      {for (int j=1;j<=nmax; j++)
       { double t=6.283*Math.random();
         // velocidad aleatoria de modulo velo
       vx[j]=velo*Math.cos(t); vy[j]=velo*Math.sin(t);
   }
    } // fin de initvo

 public void paint(Graphics g)
  { offGraphics. setColor(getBackground());
      offGraphics.fillRect(0, 0, dim1.width, dim1.height);
    drawinitflag=0;
   double tc;
        tc=0.0;
   offGraphics.setColor(col2);
   offGraphics.fillRect(ofsx-10,ofsy-310,10,320); 
   offGraphics.fillRect(ofsx+202,ofsy-310,10,320);
   offGraphics.fillRect(ofsx-10,ofsy+2,222,10);
                                                        hi=(int)h;
  int nn;
     nn=n;
     // nn keeps the larger of the new and previous counts for this frame's step and piston
     // formula.
     if(nold > n) nn=nold;
          nold=n;
          // Uses the dh computed at the end of the previous paint; h is pinned at -2 only when no
          // molecules remain and the piston reached the floor.
          h=h+dh; if (h<=0.0 && n==0) h=-2.0;
hi=(int)h;
// pinta piston
     offGraphics.setColor(col3);
      // The piston is drawn p pixels thick, so a higher pressure shows as a thicker block above
      // height hi.
      hold=ofsy-hi-p;
      pold=p;
 offGraphics.fillRect(ofsx,hold,d+2,p);      

     // muestra  moleculas
              for(int j=1;j<=nn; j++)
                 {         
    if(this.n >= j)
    { //  actualiza posicion
          // Movement scales with rv and with nn + 150, divided by sp.
          x[j]=x[j]+rv*vx[j]*(nn+150)/sp;
          y[j]=y[j]+rv*vy[j]*(nn+150)/sp;
           int ia,ib;
               // cambios en los bordes
	                if (x[j]<0.0)
                          { x[j]=0.0; vx[j]=-(vx[j]); }
 // Walls reflect by clamping and flipping one velocity component; the right wall at d - 1 keeps x
 // within 0 to 199.
 if ((int)x[j]>(d-1)) { x[j]=d-1;  vx[j]=-(vx[j]); }
	         if (y[j]<0.0) 
                   { y[j]=0.0; vy[j]=-(vy[j]); }
   // Hits on the piston add the flipped, normally negative vy to tc, which pushes the piston up
   // later.
   if ((int)y[j]>h) 
{ y[j]=h; vy[j]=-(vy[j]);
// lleva efecto de cambio en la presion (proporcional a cambio en vy)
    tc=tc+vy[j];
}
	// guarda posicion antigua
	  ia=ofsx+(int)x[j]; ib=ofsy-(int)y[j];
  // dibuja molecula
      offGraphics.setColor(Color.yellow);
    offGraphics.fillOval(ia,ib,dd,dd);
		 	      xold[j]=ia; yold[j]=ib;
          } // fin de if(n >= j)
     } // fin de for moleculas
      offGraphics.setColor(Color.white);
      offGraphics.drawString("Presi\u00f3n = "+p,120, 300);
     offGraphics.drawString("atm\u00f3sferas", 195, 300);
    offGraphics.drawString("cm3",375, 300);
       offGraphics.drawString("temperatura = 25\u00baC",20, 150);
             // Volume shows hmean from run, so it changes about once a second rather than every
             // frame.
             offGraphics.drawString("Volumen = "+ String.valueOf(hmean),280,300);

 // For p 10 and nn 50, the pressing term is 10 * 0.04 * 200 / 2.2, about 36, or about 1.2 pixels
 // per frame after dividing by 30. A larger p raises this downward term directly.
 dh=-(tc*rv*1600) -p*0.04*(nn+150)/sp;

     dh /=30;
        // Caps the fall so h + dh stays at or above zero.
        if ((-dh)>h) dh=-h;
              g.drawImage(offScreen,0,0,this);
   }  // fin de paint

/**
 * Each pass repaints, samples the integer height, and every 20 samples stores the mean in hmean,
 * clamped at zero.
 */
public void run()
  { while (th!=null)
      { if(drawmode==1)
            {  try   
		{    repaint(); 
                hi=(int)h;
                nmean++;
                     sumh+=hi;
		      if (nmean==20) {hmean=sumh/20; if(hmean<0) hmean=0; sumh=0; nmean=0;}
      Thread.sleep(50); }
        catch (InterruptedException e) {} // fin de try/catch
         }
	     } // fin de while
	}
   /**
    * Starts the animation thread only if none is running.
    */
   public void start() 
	{  if (th==null)    
	   {  th=new Thread(this);
	      th.start();  } }
  /**
   * Clearing th ends run's loop and allows a fresh thread on the next start.
   */
  public void stop() 
   {  if (th!=null) { th.stop(); th=null; } }
   /**
    * Draws straight over the old frame, since paint covers the whole area from the buffer.
    */
   public void update(Graphics g)  { paint(g);}
 }
