/*
 * Plots animated acid–base titration curves in an applet: pH against the volume of 0.1 M base
 * added, with optional indicator colour bands and an equivalence-point data table. init builds the
 * selectors shown for the "experimento" level, start fills the Ka, Kb, indicator and colour lookup
 * tables, and action reacts to the buttons and the indicator selector. Pressing the start button
 * reads the selections into shared fields and launches a thread whose run loop raises count and
 * calls repaint every pause milliseconds. Each paint draws into the off-screen workspace image and
 * copies it to the screen. With reset at 1 it redraws the current curve without clearing, so
 * earlier curves stay visible until the clear button sets reset back to 0.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class acidbase extends Applet implements Runnable
{
  /**
   * level gates which controls and drawings appear; blocker stays 0 until the current curve's
   * equivalence point is marked; indicatorId 0 means no indicator band.
   */
  int level, blocker, indicatorId;
  /**
   * colorIndex starts at -1 so the first start press raises it to 0; it counts curves since the
   * last clear and picks both the colour and the table row.
   */
  int acidIndex, baseIndex, indicatorIndex, colorIndex=-1;
  /**
   * Ka per acid selector index; indices 0 and 1 hold 0, and paint treats any index up to 1 as a
   * fully ionized acid.
   */
  double acidChoice[] = new double[10];
  /**
   * Kb per base selector index, with the same rule for indices 0 and 1.
   */
  double baseChoice[] = new double[8];
  /**
   * Maps the indicator selector index to indicatorId; the table is the identity, so index 0
   * ("Indicador") gives 0 and no band.
   */
  int indicatorChoice[] = new int[10];
  /**
   * Curve colours, used in turn and wrapping after six.
   */
  Color colorChoice[] = new Color[6];
  int xInterval=25; // space between marks on x axis
  /**
   * Width of the legend column, measured back from the right edge.
   */
  int margin = 140;
  /**
   * Baseline of the legend header; each indicator row sits a further 20 pixels down.
   */
  int labelStart = 70;
  /**
   * The pH 0 baseline is at y = yMax+10 = 260, and one pH unit spans 14 pixels.
   */
  int yMax=250;
  /**
   * reset 0 shows empty axes and 1 draws curves; pause is the delay in milliseconds between
   * frames.
   */
  int reset, pause=20;
  /**
   * count is the height in pixels (14 × pH) the growing curve has reached; addedVolume is the loop
   * variable over that height, not a volume.
   */
  double count, addedVolume, yScreen=180;
  /**
   * Animation thread; null when none is running, so action knows when to create one.
   */
  Thread thread;
  /**
   * acidFactor is 1/Ka for a weak acid and 0 for a strong one; baseFactor follows the same rule
   * with Kb.
   */
  double Ka, Kb, acidFactor, baseFactor;
  String reactionParam;
  Color hue;



  /**
   * All drawing goes to this off-screen image, sized once in init, and is copied to the screen in
   * a single drawImage.
   */
  Image workspace;
  Graphics offGraphics;

  Button activate  = new Button("Inicio");
  Button clear = new Button("Borra");
  Choice indicator;
  Checkbox off1;
  Checkbox on1;
  Label symbolLabel1 = new Label("Ver tabla de datos");
  /**
   * The "no"/"sí" pair; when on1 is selected, the pKind values, the equivalence marks and the data
   * table are drawn.
   */
  CheckboxGroup pKin = new CheckboxGroup();
  Label symbolLabel2 = new Label("grid");
  /**
   * "si" starts selected and adds the pH 7 and 25 ml guide lines.
   */
  CheckboxGroup grid = new CheckboxGroup();
  Checkbox off2 = new Checkbox("no",grid,false);
  Checkbox on2 = new Checkbox("si",grid,true);
  Choice base;
  Choice acid;


  /**
   * The y ticks every 28 px are labelled i/14, giving 0, 2 … 14. The x ticks every 25 px are
   * labelled 5*i/25, so 5 px is 1 ml and the axis ends at 50 ml at x = 270.
   */
  public void axes(Graphics g){
    g.setColor(Color.black);

    g.drawLine(xInterval-5,64,xInterval-5,yMax+10);
    for(int i=0;i<=196;i+=28)
    {
      g.drawLine(xInterval-5,yMax+10-i,xInterval,yMax+10-i);
      g.drawString(String.valueOf(i/14),2,yMax+10-i);
    }
    g.drawString("pH",xInterval+5,64);

    g.drawLine(xInterval-5, yMax+10, xInterval-5+xInterval*10, yMax+10);
    for(int i=0;i<=xInterval*10;i+=xInterval)
    {
      g.drawLine(i+xInterval-5,yMax+10,i+xInterval-5,yMax+10-5);
      g.drawString(String.valueOf(5*i/xInterval),i+xInterval-5,yMax+25);
    }

    g.drawString("Volumen de base (0,1M) añadido (ml)", 70, yMax+45);

    if(on2.getState()){
      g.setColor(Color.lightGray);
      // The vertical guide at x = 145 marks 25 ml; the horizontal one, 98 px above the baseline,
      // marks pH 7.
      g.drawLine(20+5*xInterval,yMax+10-5,20+5*xInterval,64);
      g.drawLine(xInterval-5,yMax+10-98,xInterval-5+10*xInterval,
        yMax+10-98);
    }

  }

  /**
   * Fills the whole applet area with white, wiping every curve held in the buffer.
   */
  public void clear(Graphics g){
    g.setColor(Color.white);
    g.fillRect(0,0,size().width,size().height);
  }

  /**
   * Only above level 4, for the chosen indicator: highlights its legend row with a blue bar and
   * white text, and shades horizontal lines across the plot over its colour-change pH range. When
   * the data table is on, a white dot marks its pKind at x = 145.
   */
  public void colours(Graphics g){
    if(level>4){
      if(indicatorId==1){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+8,142,16);
        g.setColor(Color.white);
        g.drawString("Anaranjado  de metilo",size().width
          -margin,labelStart+20);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+13,4,4);
          g.drawString("3.7",size().width-(margin-118),labelStart+20);
        }
        // Example: rows 217 up to 198 lie 43 to 62 px above y = 260, about pH 3.1 to 4.4. The oval
        // centred on y = 208 sits at 52/14 ≈ 3.7, the pKind printed. Each gradient step keeps
        // components inside 0–255 (19*13 = 247), which Color requires.
        for(int i=0;i<20;i++){
          g.setColor( new Color(255, i*13, 0 ));
          g.drawLine(21,217-i,270,217-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,206,4,4);
          }
        }
      }

      if(indicatorId==2){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+28,142,16);
        g.setColor(Color.white);
        g.drawString("Azul de bromofenol",size().width-margin,
          labelStart+40);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+33,4,4);
          g.drawString("4.0",size().width-(margin-118),labelStart+40);
        }
        for(int i=0;i<22;i++){
          g.setColor( new Color(255-(i*12),255-(i*12), i*12));
          g.drawLine(21,218-i,270,218-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,202,4,4);
          }
        }
      }

     if(indicatorId==3){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+48,142,16);
        g.setColor(Color.white);
        g.drawString("Verde de bromocresol",size().width-margin,
          labelStart+60);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+53,4,4);
          g.drawString("4.7",size().width-(margin-118),labelStart+60);
        }
        for(int i=0;i<24;i++){
          g.setColor( new Color(255-(i*10),255-(i*10), i*10));
          g.drawLine(21,207-i,270,207-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,192,4,4);
          }
        }
      }

     if(indicatorId==4){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+68,142,16);
        g.setColor(Color.white);
        g.drawString("Rojo de metilo",size().width-margin,
          labelStart+80);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+73,4,4);
          g.drawString("5.1",size().width-(margin-118),labelStart+80);
        }
        for(int i=0;i<30;i++){
          g.setColor( new Color(255, i*8, 0));
          g.drawLine(21,201-i,270,201-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,187,4,4);
          }
        }
      }

     if(indicatorId==5){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+88,142,16);
        g.setColor(Color.white);
        g.drawString("Azul de bromotimol",size().width-margin,
          labelStart+100);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+93,4,4);
          g.drawString("7.0",size().width-(margin-118),labelStart+100);
        }
        for(int i=0;i<23;i++){
          g.setColor( new Color(255-(i*10),255-(i*10), i*10));
          g.drawLine(21,176-i,270,176-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,160,4,4);
          }
        }
      }

     if(indicatorId==6){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+108,142,16);
        g.setColor(Color.white);
        g.drawString("Rojo de fenol",size().width-margin,
          labelStart+120);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+113,4,4);
          g.drawString("7.9",size().width-(margin-118),
            labelStart+120);
        }
        for(int i=0;i<24;i++){
          g.setColor( new Color(255, 255-(i*11), 0));
          g.drawLine(21,165-i,270,165-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,148,4,4);
          }
        }
      }

     if(indicatorId==7){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+128,142,16);
        g.setColor(Color.white);
        g.drawString("Azul de timol",size().width-margin,
          labelStart+140);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+133,4,4);
          g.drawString("8.9",size().width-(margin-118),labelStart+140);
        }
        for(int i=0;i<23;i++){
          g.setColor( new Color(255-(i*10),255-(i*10), i*10));
          g.drawLine(21,148-i,270,148-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,133,4,4);
          }
        }
      }

     if(indicatorId==8){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+148,142,16);
        g.setColor(Color.white);
        g.drawString("Fenoftaleína",size().width-margin,
          labelStart+160);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+153,4,4);
          g.drawString("9.3",size().width-(margin-118),labelStart+160);
        }
        for(int i=0;i<25;i++){
          g.setColor( new Color(255, 255-(i*9), 255));
          g.drawLine(21,144-i,270,144-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,128,4,4);
          }
        }
      }

     if(indicatorId==9){
        g.setColor(Color.blue);
        g.fillRect(size().width-(margin+2),labelStart+168,142,16);
        g.setColor(Color.white);
        g.drawString("Amarillo de alizarina",size().width-margin,labelStart+180);
        if(on1.getState()){
          g.drawOval(size().width-(margin-110),labelStart+173,4,4);
          g.drawString("11.2",size().width-(margin-115),labelStart+180);
        }
        for(int i=0;i<28;i++){
          g.setColor( new Color(255, 255-(i*8), 0));
          g.drawLine(21,119-i,270,119-i);
          if(on1.getState()){
            g.setColor(Color.white);
            g.drawOval(20+5*xInterval-2,101,4,4);
          }
        }
      }

    }
  }

  public void destroy(){
  }

  /**
   * A missing "experimento" parameter leaves level at 0; a non-numeric one makes Integer.parseInt
   * throw NumberFormatException.
   */
  public void init() {

    reactionParam = getParameter("experimento");
    if (reactionParam != null) {
      level = Integer.parseInt(reactionParam);
    }

    setBackground(Color.white);
    // The buffer takes the applet size at this moment; later resizes are not followed.
    workspace =createImage(size().width,size().height);
    offGraphics = workspace.getGraphics();

    indicator = new Choice();
    indicator.addItem("Indicador");
    indicator.addItem("Anaranjado de metilo");
    indicator.addItem("Azul de bromofenol");
    indicator.addItem("Azul de bromocresol");
    indicator.addItem("Rojo de metilo");
    indicator.addItem("Azul de bromotimol");
    indicator.addItem("Rojo de fenol");
    indicator.addItem("Azul de timol");
    indicator.addItem("Fenolftaleína");
    indicator.addItem("Amarillo de alizarina");

    acid = new Choice();
    acid.addItem("Ácido");
    acid.addItem("Clorhídrico");
    acid.addItem("Trimetiletanoico pKa=5.05");
    acid.addItem("Etanoico pKa=4.76");
    acid.addItem("Metanoico pKa=3.75");
    acid.addItem("Bromoetanoico pKa=2.90");
    acid.addItem("Cloroetanoico pKa=2.86");
    acid.addItem("Fluoretanoico pKa=2.66");
    acid.addItem("Dicloroetanoico pKa=1.29");
    acid.addItem("Tricloroetanoico pKa=0.65");


    base = new Choice();
    base.addItem("Base");
    base.addItem("Hidróxido de sodio");
    base.addItem("Amoníaco pKb=4.75");
    base.addItem("Trimetilamina pKb=4.20");
    base.addItem("Metilamina pKb=3.36");
    base.addItem("Trietilamina pKb=3.36");
    base.addItem("Dimetilamina pKb=3.28");
    base.addItem("Etilamina pKb=3.27");

    // Level 2 shows only the acid selector, 3 only the base, and 4 or more both. A hidden selector
    // still exists with its first item selected, so action reads index 0 and a constant of 0.
    if(level==2||level>=4){
      add(acid);
    }

   if(level==3||level>=4){
     add(base);
    }

    add(activate);
    add(clear);
    add(symbolLabel1);
    add(off1=new Checkbox("no",pKin,true));
    add(on1=new Checkbox("sí",pKin,false));

    // The indicator selector appears only above level 4; otherwise action reads index 0, which
    // means no band.
    if(level>4){
      add(indicator);
    }

  }


  /**
   * Above level 4, draws the legend of all nine indicators and their pKind values in light grey;
   * colours later redraws the chosen row on top.
   */
  public void labels(Graphics g){
    if(level>4){
      g.setColor(Color.black);
      g.drawString("Indicadores",size().width-margin,labelStart);
      g.drawString("pKind",size().width-(margin-110),labelStart);
      g.drawLine(size().width-margin,labelStart+5,size().width,
        labelStart+5);
      g.setColor(Color.lightGray);
      g.drawString("Anaranjado de metilo",size().width-margin,
        labelStart+20);
      g.drawOval(size().width-(margin-110),labelStart+13,4,4);
      g.drawString("3.7",size().width-(margin-118),labelStart+20);
      g.drawString("Azul de bromofenol",size().width-margin,
        labelStart+40);
      g.drawOval(size().width-(margin-110),labelStart+33,4,4);
      g.drawString("4.0",size().width-(margin-118),labelStart+40);
      g.drawString("Verde de bromocresol",size().width-margin,
        labelStart+60);
      g.drawOval(size().width-(margin-110),labelStart+53,4,4);
      g.drawString("4.7",size().width-(margin-118),labelStart+60);
      g.drawString("Rojo de metilo",size().width-margin,labelStart+80);
      g.drawOval(size().width-(margin-110),labelStart+73,4,4);
      g.drawString("5.1",size().width-(margin-118),labelStart+80);
      g.drawString("Azul de bromotimol",size().width-margin,
        labelStart+100);
      g.drawOval(size().width-(margin-110),labelStart+93,4,4);
      g.drawString("7.0",size().width-(margin-118),labelStart+100);
      g.drawString("Rojo de fenol",size().width-margin,labelStart+120);
      g.drawOval(size().width-(margin-110),labelStart+113,4,4);
      g.drawString("7.9",size().width-(margin-118),labelStart+120);
      g.drawString("Azul de timol",size().width-margin,
        labelStart+140);
      g.drawOval(size().width-(margin-110),labelStart+133,4,4);
      g.drawString("8.9",size().width-(margin-118),labelStart+140);
      g.drawString("Fenoftaleína",size().width-margin,labelStart+160);
      g.drawOval(size().width-(margin-110),labelStart+153,4,4);
      g.drawString("9.3",size().width-(margin-118),labelStart+160);
      g.drawString("Amarillo de alizarina",size().width-margin,labelStart+180);
      g.drawOval(size().width-(margin-110),labelStart+173,4,4);
      g.drawString("11.2",size().width-(margin-115),labelStart+180);
    }
  }


  /**
   * Draws each frame into the off-screen buffer, then copies the buffer to the screen.
   */
  public void paint(Graphics g) {

    offGraphics.setColor(Color.white);
    // Empty state: wipes the buffer and redraws the axes and legend, keeping the band of any
    // indicator already chosen.
    if(reset==0){
      clear(offGraphics);
      axes(offGraphics);
      labels(offGraphics);
      if(indicatorId!=0)colours(offGraphics);
    }

    // There is no clear here, so earlier curves remain in the buffer. The band and axes are drawn
    // first and the current curve on top, from the baseline up to count.
    if(reset==1){
      colours(offGraphics);
      axes(offGraphics);
      labels(offGraphics);
      // Steps of 0.1 px are 1/140 of a pH unit; each step draws one segment from this height to
      // the next.
      for(addedVolume=0;addedVolume<count;addedVolume+=.1){
        int currentX,currentY,nextX,nextY;
        // Both the acid (Stconc) and the base (Bconc) are 0.1 M; water is Kw.
        double Stconc=.1, Bconc=.1, water=1e-14;
        // Index 1 (strong) and the placeholder 0 give a factor of 0, which drops the weak-acid
        // term from the formula.
        if(acidIndex>1){
          acidFactor=1.0/Ka;
        }
        else{
          acidFactor=0.0;
        }
        if(baseIndex>1){
          baseFactor=1.0/Kb;
        }
        else{
          baseFactor=0.0;
        }

        // [H+] at pH addedVolume/14, and at the next step up.
        double hydrogen=Math.pow(10,-1*(addedVolume/14.0)),
          hydrogen1=Math.pow(10,-1*((addedVolume+.1)/14.0));

        // The closed form gives the ratio of base volume to acid volume at this [H+]; the ratio is
        // multiplied by 125 px, so a ratio of 1 lands at x = 145. Strong/strong at h = 1e-7: the
        // numerator is 1e-7·1e-8 = 1e-15 and the denominator 0.1·1e-14 = 1e-15, so the ratio is 1.
        // At pH 0 the ratio is -0.9/1.1 ≈ -0.82, giving x ≈ -82.
        currentX=20+(int)(xInterval*((baseFactor*water
          +hydrogen)*((1+(acidFactor*hydrogen))*(water-(hydrogen*hydrogen))
          +(Stconc*hydrogen))/((1+(acidFactor*hydrogen))*((Bconc*
          (hydrogen*hydrogen))+((baseFactor*water+hydrogen)*((hydrogen*hydrogen)
          -water)))))*5);
        // Height is measured up from y = 260 and truncated to a whole pixel.
        currentY=(int)(yMax+10-(addedVolume));
        nextX=20+(int)(xInterval*((baseFactor*water
          +hydrogen1)*((1+(acidFactor*hydrogen1))*(water-(hydrogen1*hydrogen1))
          +(Stconc*hydrogen1))/((1+(acidFactor*hydrogen1))*((Bconc*
          (hydrogen1*hydrogen1))+((baseFactor*water+hydrogen1)*((hydrogen1*hydrogen1)
          -water)))))*5);
        nextY=(int)(yMax+10-(addedVolume+0.1));

        // Draws only segments that start inside the plot (x from 20 to 269), which drops negative
        // ratios at low pH and volumes past 50 ml.
        if(currentX>=20&&currentX<270){
          offGraphics.setColor(hue);
          offGraphics.drawLine(currentX,currentY,nextX,nextY);


          // Exact pixel match: on a steep stretch several heights share x = 145, and blocker keeps
          // only the first of them.
          if(currentX==20+5*xInterval&&on1.getState()&&blocker==0){ // x = 145 is the equivalence point
            offGraphics.drawRect(currentX-2,currentY-2,4,4);
            // Table rows sit at y = 330 + 15 × colorIndex, so each curve since the last clear gets
            // its own row.
            offGraphics.drawRect(20,330+colorIndex*15,4,4);
            // Splits the pH into its whole part and tenths. Example: height 100.1 gives pH 7.15,
            // whole 7, tenths round(1.5) = 2, shown as "pH 7.2".
            int wholepH = (int)Math.floor(addedVolume/14.0),
              partpH = (int)Math.round(10*(addedVolume/14.0)-(10*wholepH));

            // Rounding can reach 10: pH 6.97 gives whole 6 and tenths 10, shown as "pH 7.0".
            if(partpH==10){
              offGraphics.drawString("pH "+String.valueOf(wholepH+1)+".0",30,335+colorIndex*15);
            }
            if(level>1){
              if(partpH<10){
                offGraphics.drawString("pH "+String.valueOf(wholepH)+"."+String.valueOf(partpH),30,335+colorIndex*15);
              }
              // A strong acid is noted as fully ionized in the Ka column above level 2, and a
              // strong base in the Kb column above level 3; weak species show their Ka or Kb
              // instead.
              if(acidFactor==0&&level>2){
                offGraphics.drawString("Complet. ionizado",160,335+colorIndex*15);
              }
              if(baseFactor==0&&level>3){
                offGraphics.drawString("Complet. ionizado",260,335+colorIndex*15);
              }
              if(acidFactor>0){
                offGraphics.drawString(String.valueOf(Ka),160,335+colorIndex*15);
              }
              if(baseFactor>0){
                offGraphics.drawString(String.valueOf(Kb),260,335+colorIndex*15);
              }
              offGraphics.setColor(Color.blue);
              offGraphics.drawString("Ka",160,320);
              offGraphics.drawString("Kb",260,320);
            }
            offGraphics.setColor(Color.blue);
            offGraphics.drawString("Punto de equivalencia",20,320);
            // No further marks for this curve until the next start press resets blocker.
            blocker = 1;
          }
        }

      }
    }

    g.drawImage(workspace, 0, 0, this);
  }

  /**
   * Each pass repaints, raises count and sleeps. Starting from 1, the curve grows one pixel per
   * frame until count reaches 182, about pH 13. An interruption is swallowed and the loop goes on.
   */
  public void run(){
    while (count<182){
      repaint();
      count++;
      try {
        Thread.sleep(pause);
      } catch (InterruptedException e) {}
    }
  }

  /**
   * Refills the lookup tables each time the applet starts.
   */
  public void start() {

    colorChoice[0] = new Color(255,0,255);
    colorChoice[1] = new Color(255,0,0);
    colorChoice[2] = new Color(255,128,0);
    colorChoice[3] = new Color(0,0,255);
    colorChoice[4] = new Color(128,128,128);
    colorChoice[5] = new Color(0,128,128);

    indicatorChoice[0]=0;
    indicatorChoice[1]=1;
    indicatorChoice[2]=2;
    indicatorChoice[3]=3;
    indicatorChoice[4]=4;
    indicatorChoice[5]=5;
    indicatorChoice[6]=6;
    indicatorChoice[7]=7;
    indicatorChoice[8]=8;
    indicatorChoice[9]=9;

    acidChoice[0]=0;
    acidChoice[1]=0.0;
    // Each Ka is 10^-pKa of its selector label, e.g. 10^-5.05 ≈ 8.91e-6 and 10^-4.76 ≈ 1.74e-5.
    acidChoice[2]=8.9124999999e-06;
    acidChoice[3]=1.7378e-05;
    acidChoice[4]=0.00017783;
    acidChoice[5]=0.001258900000003;
    acidChoice[6]=0.001380400000002;
    acidChoice[7]=0.002187800000002;
    acidChoice[8]=0.051286000000005;
    acidChoice[9]=0.223870000000001;

    baseChoice[0]=0;
    baseChoice[1]=0.0;
    // Each Kb is 10^-pKb, e.g. 10^-4.75 ≈ 1.78e-5; indices 4 and 5 share pKb 3.36, so their values
    // are equal.
    baseChoice[2]=1.7782999999e-05;
    baseChoice[3]=6.3095999999e-05;
    baseChoice[4]=0.000436520000003;
    baseChoice[5]=0.000436520000003;
    baseChoice[6]=0.000524810000001;
    baseChoice[7]=0.000537029999999;

  }

  /**
   * Called by the applet host and by action; it halts any animation, and setting thread to null
   * lets the next start press create a new one.
   */
  public void stop() {
    if(thread!=null){
      thread.stop();
    }
    thread=null;
  }

  /**
   * The default update fills the background before painting; skipping that is safe because the
   * copied buffer covers the whole area.
   */
  public void update(Graphics g){
    paint(g);
  }

  /**
   * Old-style AWT event handler; it returns true for every event.
   */
  public boolean action(Event evt, Object arg){

    // Back to empty axes with no band; colorIndex -1 restarts the colours and table rows at the
    // first entry.
    if(evt.target==clear){
      reset=0;
      indicatorId=0;
          colorIndex=-1;
      repaint();
      stop();
    }

    // With reset 0 this shows the band over empty axes; with reset 1 the band is redrawn beneath
    // the current curve.
    if(evt.target==indicator){
      indicatorIndex=indicator.getSelectedIndex();
      indicatorId=indicatorChoice[indicatorIndex];
      repaint();
    }


    if(evt.target==activate){
      // Halts any running animation first, so that only one thread advances count.
      stop();
      reset=1;
      count=1;
      blocker=0;

      indicatorIndex=indicator.getSelectedIndex();
      indicatorId=indicatorChoice[indicatorIndex];

      acidIndex=acid.getSelectedIndex();
      Ka=acidChoice[acidIndex];

      baseIndex=base.getSelectedIndex();
      Kb=baseChoice[baseIndex];

      // Advances on each press; the colour cycles modulo 6, so the seventh curve (colorIndex 6)
      // reuses colour 0, while its table row keeps moving down.
      colorIndex=colorIndex+1;
      hue=colorChoice[colorIndex%colorChoice.length];

      // stop() above has just cleared thread, so a fresh thread is always started here.
      if(thread==null){
        thread=new Thread(this);
        thread.start();
      }
    }
    return true;
  }
}
