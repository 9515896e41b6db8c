/*
 * Animates the Maxwell-Boltzmann speed distribution, either for a chosen gas at a fixed
 * temperature (applet parameter plot = 1) or at a chosen temperature with Mr left at 28 (plot =
 * 2). The start button reads the menu, sets Mr or T and the curve colour, turns plotting on, and
 * starts a thread whose run loop advances xCurrent one pixel per step and repaints. paint draws
 * into an offscreen image. While not plotting, it wipes the image and draws the axes. While
 * plotting, it redraws the curve up to xCurrent through graphCoords, which returns its results in
 * the shared fields y and cBar, and then adds a legend row. The image is only wiped while plotting
 * is false, so curves from successive runs stay on top of each other until the clear button is
 * pressed.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class maxwell extends Applet
        implements Runnable
{
    
    /**
     * Metres per second per horizontal pixel, so the 250-pixel axis spans 0 to 5000 m/s.
     */
    double	xScaling = 20.;
    /**
     * Probability density (s/m) per vertical pixel: a density of 0.003 rises 200 pixels, the full
     * yRange.
     */
    double	yScaling = 1.5e-05;
    
    int		xLeft = 40;
    int		yLabelMargin = 25;
	int		xRight = 20;
	int		xRange = 250;
	int		yBottom = 30;
	int		xLabelMargin = 20;
	int		yTop = 20;
	int		yRange = 200;
	int		xInt = 50;
	int		yInt = 40;
	
	/**
	 * Last pixel column drawn so far. The thread advances it and action resets it to 0.
	 */
	int		xCurrent;

	Thread		runner;
	int		pause = 20; // 20 normal
	double		x;
	double		y;

	int		T = 1000;
	int		Mr = 28;
	int		cBar;

	String		data;
	String	    	plotParam;
	int		plotType;
	
	
	int		width;
	int		height;

	Image		offscreenImage;
	Graphics	offscr;
	Font		f = new Font("Dialog", Font.PLAIN, 12);
	
	/**
	 * Entry 0 pairs with the menu's heading item. It maps to an empty name, Mr 28 and colour slot
	 * 0, which is white.
	 */
	String[] 	molecule = {"", "H2", "He", "N2", "CO2", "SO2", "Cl2"};  
	Choice		menuOne;
	int[]		menuOneChoice = {28, 2, 4, 28, 44, 64,71};

	
	
	Choice		menuTwo;
	/**
	 * Entry 0 again pairs with the heading item and maps to 1000 K.
	 */
	int[]		menuTwoChoice = {1000, 500, 1000, 1500, 2000, 2500};
	
	
	
	Button		run = new Button("Inicio");
	Button		clear = new Button("Borrar");
	Color[]		colorChoice = new Color[7];
	int		moleculeIndex = 0;
	int		temperatureIndex = 0;
	/**
	 * Selects what paint does: false wipes the image and draws the axes, true adds to the curve.
	 */
	boolean		plotting = false;
	Color		hue;

      	public boolean action(Event event, Object object)
       	{
      		if (event.target == clear)
	      	{
		      	stop();
		      	xCurrent = 0;
		      	plotting = false;
		      	repaint();
			}

		// Stops any running animation before the new Mr or T is set, so the thread never draws
		// with half-updated state.
		if (event.target == run)
		{
			stop();
			xCurrent = 0;
			if (plotType == 1)
			{
				moleculeIndex = menuOne.getSelectedIndex();
				Mr = menuOneChoice[moleculeIndex];
				data = molecule[moleculeIndex];
				hue = colorChoice[moleculeIndex];
			}
			if (plotType == 2)
			{
				temperatureIndex = menuTwo.getSelectedIndex();
				T = menuTwoChoice[temperatureIndex];
				hue = colorChoice[temperatureIndex];
			}
			plotting = true;
			// stop() has nulled runner, so each press starts a fresh thread at xCurrent 0.
			if (runner==null)
			{
				runner = new Thread(this);
				runner.start();
			}
		}
		return true;
	}                    



    	/**
    	 * Redraws the whole curve from column 0 to xCurrent on each frame, as line segments from
    	 * column i to i+1.
    	 */
    	public void appletDraw(Graphics g)
    	{
    		for (int i = 0; i <= xCurrent; i++)
	   	    {  
    			x = i * xScaling;
			// Tests the y left by the previous graphCoords call (0 before the first one), not the
			// point about to be drawn.
			if ((int)y < yRange)
			{
			    g.setColor(hue);
			    graphCoords(T, Mr);
			    int x1 = (int)(x/xScaling) + xLeft;
			    // Pixel rows grow downward, so the density is subtracted from the baseline at
			    // height - yBottom.
			    int y1 = height - yBottom - (int)(y/yScaling); 
			    x = (i + 1) * xScaling;
			    graphCoords(T, Mr);
			    g.drawLine(x1, y1, (int)(x/xScaling) + xLeft, height - yBottom - (int)(y/yScaling));
			    // Marks the mean speed. For N2 at 1000 K, cBar is 869, and 869/20 truncates to
			    // column 43.
			    if (i == (int)(cBar/xScaling))
			    {
			    	g.drawRect(x1 - 2, y1 - 2, 4, 4);
			    }
			}
		}
   	 }                         

   	 	/**
   	 	 * Draws a tick every yInt pixels up the density axis, with the legend headers for the plot
   	 	 * type.
   	 	 */
   	 	public void axesDraw(Graphics g)
    	{
    		for (int i = 1; i <= yRange/yInt; i++)
    		{
    			g.setColor(Color.lightGray);
	    	      	if (plotType == 1)
				{
		      	    	g.drawString("Molécula", xLeft + xRange - 170, height - (yBottom + yRange - 40));
		      	    	g.drawString("Mr", xLeft + xRange - 70, height - (yBottom + yRange - 40));
		      	    	g.drawString("Velocidad media (m/s)", xLeft + xRange - 30, height - (yBottom + yRange - 40));
				}	
		      	if (plotType == 2)
		      	{
		      		g.drawString("Temperatura (K)", xLeft + xRange - 170, height - (yBottom + yRange - 40));
		      		g.drawString("Velocidad media (m/s)", xLeft + xRange - 30, height - (yBottom + yRange - 40));
		      	}
		      	g.setColor(Color.black);
		      	g.drawLine(xLeft, height - yBottom, xLeft, height - yBottom - yRange);
	   	      	g.drawLine(xLeft, height - yBottom - yInt * i, xLeft + 5, height - yBottom - yInt * i);
	   	      	g.drawString("Número de moléculas", xLeft + 10, height - yBottom - yRange);
			}

			for (int i = 1; i <= xRange/xInt; i++)
			{
				g.setColor(Color.black);
				g.drawLine(xLeft, height - yBottom, xLeft + xRange, height - yBottom);
	   	      	g.drawLine(xLeft + xInt * i, height - yBottom, xLeft + xInt * i, height - yBottom - 5);
	   	      	g.drawString("0", xLeft, height - yBottom + xLabelMargin);
	   	      	g.drawString("velocidad ( m/s)", xLeft + xRange + 35, height - yBottom + xLabelMargin);
	   	      	// Tick labels are pixel offsets times xScaling: 1000, 2000 … 5000 m/s for i =
	   	      	// 1..5.
	   	      	g.drawString(String.valueOf((int)((xInt * i) * xScaling)), xLeft + xInt *i, height - yBottom + xLabelMargin);
			}
	}               

	public void clear(Graphics g)
    {
    	g.setColor(Color.white);
		g.fillRect (0,0,width,height);
	}             

	/**
	 * Writes the current run's legend row in its curve colour, 20 pixels below the header for each
	 * step of the menu index. It then rewrites the headers in dark grey.
	 */
	public void dataDraw(Graphics g) 
    {
    	g.setColor(hue);
    	if (plotType == 1)
    	{
    		g.drawString(String.valueOf(data), xLeft + xRange - 170, 
    		height - (yBottom + yRange - 40 - 20 * moleculeIndex));
	   	    g.drawString(String.valueOf(Mr), xLeft + xRange - 70, 
	   	    height - (yBottom + yRange - 40 - 20 * moleculeIndex));
		    g.drawRect(xLeft + xRange + 15, height - (yBottom + yRange - 40 + 7 - 20 * moleculeIndex), 4, 4);
		    g.drawString(String.valueOf(cBar), xLeft + xRange - 30, 
		    height - (yBottom + yRange - 40 - 20 * moleculeIndex));
		}

		if (plotType == 2)
		{
			g.drawString(String.valueOf(T), xLeft + xRange - 170, 
			height - (yBottom + yRange - 40 - 20 * temperatureIndex));
		    g.drawRect(xLeft + xRange + 15, height - (yBottom + yRange - 40 + 7 - 20 * temperatureIndex), 4, 4);
		    g.drawString(String.valueOf(cBar), xLeft + xRange - 30, 
		    height - (yBottom + yRange - 40 - 20 * temperatureIndex));
		}
		
		g.setColor(Color.darkGray);
		if (plotType == 1)
		{
		      	g.drawString("Molécula", xLeft + xRange - 170, 
		      	height - (yBottom + yRange - 40));
			    g.drawString("Mr", xLeft + xRange - 70, 
			    height - (yBottom + yRange - 40));
			    g.drawString("Velocidad media (m/s)", xLeft + xRange - 30, 
			    height - (yBottom + yRange - 40));
	    }
	    if (plotType == 2)
	    {
		      	g.drawString("Temperatura (K)", xLeft + xRange - 170, 
		      	height - (yBottom + yRange - 40));
			    g.drawString("Velocidad media (m/ s)", xLeft + xRange - 30, 
			    height - (yBottom + yRange - 40));
	    }
	}                   

	// distribución de Maxwell-Boltzmann en x y velocidad media
	public void graphCoords(int t, int m)
    {
	    double k = 1.38066244e-23;
	    double M = m*1.660565586e-27;
	    // f(v) = 4π(M/2πkT)^1.5 v² exp(-Mv²/2kT), evaluated at the speed held in the field x.
	    y = 4 * Math.PI * Math.pow(M / (2 * Math.PI * k * t), 1.5) * Math.exp( - M * x * x / (2 * k * t)) * x * x;
	    // Mean speed sqrt(8kT/πM), truncated. For Mr 28 and T 1000: M ≈ 4.65e-26 kg, giving
	    // sqrt(756165) ≈ 869 m/s.
	    cBar = (int)(Math.pow(8 * k * t / (Math.PI * M), 0.5));
	}     

	public void init()
    {
     	plotParam = getParameter("plot");
     	if (plotParam != null)
     	{
	    	// Without the parameter, plotType stays 0 and no menu is added. A non-numeric value
	    	// makes parseInt throw NumberFormatException.
	    	plotType = Integer.parseInt(plotParam);
     	}
     
	    this.setBackground(Color.white);
		width = size().width;
		height = size().height;

		if (plotType == 1)
		{
			menuOne = new Choice();
			
			menuOne.addItem(" molécula:");
	       		menuOne.addItem("Hydrógeno");
	       		menuOne.addItem("Helio");
	       		menuOne.addItem("Nitrógeno");
	       		menuOne.addItem("Dióxido de Carbono");
	       		menuOne.addItem("Dióxido de azufre");
	       		menuOne.addItem("Cloro");
	    }

    	if (plotType == 2)
	    {
		   	menuTwo = new Choice();

	       	menuTwo.addItem("Temperatura:");
	       	menuTwo.addItem("500 K");
	       	menuTwo.addItem("1000 K");
	       	menuTwo.addItem("1500 K");
	       	menuTwo.addItem("2000 K");
	       	menuTwo.addItem("2500 K");
	    }

		if (plotType == 1)
		{
               	this.add(menuOne);
		}
		
		if (plotType == 2)
		{
               	this.add(menuTwo);
 		}
 		
  		this.add(run);
  		this.add(clear);
  	}

	/**
	 * The offscreen buffer is created on first paint, with the size read in init.
	 */
	public void paint(Graphics g)
     {
        	if (offscr == null)
           	{
			offscreenImage = createImage(width,height);
    			offscr = offscreenImage.getGraphics();
			offscr.setColor(Color.white);
			offscr.fillRect(0,0,width,height);
			offscr.setFont(f);
        	}
        	if (plotting == false)
        	{
    			clear(offscr);
    			axesDraw(offscr);
 			}
      		if (plotting == true)         
      		{              
    	   	 	appletDraw(offscr);
    	   	 	dataDraw(offscr);
      		}
		g.drawImage(offscreenImage,0,0,this);
    }
    
    public void run()
    {
    	// Stops at xRange - 1, since appletDraw also evaluates column xCurrent + 1.
    	while (xCurrent < xRange - 1)
    	{
        	xCurrent++;
        	repaint();
        	try { Thread.sleep(pause); }
        	catch (InterruptedException e) {};
   		}
    }

    /**
     * Fills the colour table before any button press can index it.
     */
    public void start()
    {
    	colorChoice[0] = new Color(255, 255, 255);
    	colorChoice[1] = new Color(225, 0, 0);
    	colorChoice[2] =  new Color(128, 0, 255);
    	colorChoice[3] = new Color(0, 0, 255);
    	colorChoice[4] = new Color(0, 128, 0);
    	colorChoice[5] = new Color(255, 128, 0);
    	colorChoice[6] = new Color(128, 64, 0);
    	
    }                                                  
                                                           
    /**
     * Kills the animation thread and nulls runner so the next start creates a new one.
     */
    public void stop()
    {                                                
      if (runner != null)
      {
		runner.stop();
		runner = null;                
      }
    }

    /**
     * Skips the default background clear, so accumulated curves are blitted without flicker.
     */
    public void update(Graphics g)
    {
       	paint(g);
    }                  

}
