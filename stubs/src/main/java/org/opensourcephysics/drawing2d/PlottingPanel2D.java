// Stand-in for the library class org.opensourcephysics.drawing2d.PlottingPanel2D: a plot with axes, trails, cursors and a message at the bottom left.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveCursor;

public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 60, RIGHT = 15, TOP = 30, BOTTOM = 45;
  private final List<ElementTrail> trails = new CopyOnWriteArrayList<>();
  private final List<InteractiveCursor> cursors = new CopyOnWriteArrayList<>();
  private String title = "", titleX = "", titleY = "", message;
  private boolean autoscaleX = true, autoscaleY = true;
  private double xmin = 0, xmax = 1, ymin = 0, ymax = 1;
  private InteractiveCursor grabbed;

  public PlottingPanel2D() {
    setBackground(Color.WHITE);
    setPreferredSize(new Dimension(640, 330));
    // A press on a cursor's line grabs it, and a drag moves it
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        scale();
        grabbed = null;
        for (InteractiveCursor cursor : cursors) {
          if (cursor.isEnabled() && Math.abs(xToPix(cursor.getX()) - event.getX()) <= 4) grabbed = cursor;
        }
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (grabbed == null) return;
        grabbed.drag(pixToX(event.getX()));
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) { grabbed = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(ElementTrail trail) { trails.add(trail); }

  public void addDrawable(InteractiveCursor cursor) { cursors.add(cursor); }

  public void setTitle(String title) { this.title = title; }

  public void setTitleX(String title) { titleX = title; }

  public void setTitleY(String title) { titleY = title; }

  /** The message shown at the bottom left, or null for none */
  public void setMessage(String message) { this.message = message; }

  public void setAutoscaleX(boolean autoscale) { autoscaleX = autoscale; }

  public void setAutoscaleY(boolean autoscale) { autoscaleY = autoscale; }

  /** The x of a pixel column, on the axes that the current points give */
  public double pixToX(int pix) {
    scale();
    return xmin + (pix - LEFT) * (xmax - xmin) / Math.max(1, getWidth() - LEFT - RIGHT);
  }

  private int xToPix(double x) {
    return LEFT + (int) Math.round((x - xmin) / (xmax - xmin) * (getWidth() - LEFT - RIGHT));
  }

  private int yToPix(double y) {
    return getHeight() - BOTTOM - (int) Math.round((y - ymin) / (ymax - ymin) * (getHeight() - TOP - BOTTOM));
  }

  /** With autoscale an axis spans the points of the visible trails; otherwise it keeps its range */
  private void scale() {
    double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (ElementTrail trail : trails) {
      if (!trail.isVisible()) continue;
      for (double[] point : trail.getPoints()) {
        x0 = Math.min(x0, point[0]);
        x1 = Math.max(x1, point[0]);
        y0 = Math.min(y0, point[1]);
        y1 = Math.max(y1, point[1]);
      }
    }
    if (x0 > x1) return;
    if (autoscaleX) {
      double pad = x1 > x0 ? 0 : 1;
      xmin = x0 - pad;
      xmax = x1 + pad;
    }
    if (autoscaleY) {
      double pad = y1 > y0 ? (y1 - y0) * 0.05 : 1;
      ymin = y0 - pad;
      ymax = y1 + pad;
    }
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    scale();
    int width = getWidth(), height = getHeight();
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(Color.BLACK);
    g.drawString(title, (width - metrics.stringWidth(title)) / 2, TOP - 10);
    g.drawString(titleX, (width - metrics.stringWidth(titleX)) / 2, height - 8);
    AffineTransform transform = g.getTransform();
    g.rotate(-Math.PI / 2);
    g.drawString(titleY, -(height + metrics.stringWidth(titleY)) / 2, 14);
    g.setTransform(transform);
    g.drawRect(LEFT, TOP, width - LEFT - RIGHT, height - TOP - BOTTOM);
    double step = tickStep(xmax - xmin);
    for (double x = Math.ceil(xmin / step) * step; x <= xmax; x += step) {
      int pix = xToPix(x);
      String label = tickLabel(x, step);
      g.drawLine(pix, height - BOTTOM, pix, height - BOTTOM + 4);
      g.drawString(label, pix - metrics.stringWidth(label) / 2, height - BOTTOM + 16);
    }
    step = tickStep(ymax - ymin);
    for (double y = Math.ceil(ymin / step) * step; y <= ymax; y += step) {
      int pix = yToPix(y);
      String label = tickLabel(y, step);
      g.drawLine(LEFT - 4, pix, LEFT, pix);
      g.drawString(label, LEFT - 6 - metrics.stringWidth(label), pix + 4);
    }
    g.clipRect(LEFT, TOP, width - LEFT - RIGHT, height - TOP - BOTTOM);
    for (ElementTrail trail : trails) {
      if (!trail.isVisible()) continue;
      Path2D.Double path = new Path2D.Double();
      for (double[] point : trail.getPoints()) {
        if (path.getCurrentPoint() == null) path.moveTo(xToPix(point[0]), yToPix(point[1]));
        else path.lineTo(xToPix(point[0]), yToPix(point[1]));
      }
      g.setColor(trail.getColor());
      g.setStroke(trail.getStroke());
      g.draw(path);
    }
    g.setColor(Color.DARK_GRAY);
    for (InteractiveCursor cursor : cursors) g.drawLine(xToPix(cursor.getX()), TOP, xToPix(cursor.getX()), height - BOTTOM);
    if (message != null && !message.isEmpty()) {
      int boxWidth = metrics.stringWidth(message) + 8;
      g.setColor(new Color(255, 255, 210));
      g.fillRect(LEFT + 2, height - BOTTOM - 20, boxWidth, 18);
      g.setColor(Color.BLACK);
      g.drawRect(LEFT + 2, height - BOTTOM - 20, boxWidth, 18);
      g.drawString(message, LEFT + 6, height - BOTTOM - 6);
    }
  }

  /** A step of 1, 2 or 5 times a power of ten that gives about five ticks */
  private static double tickStep(double range) {
    double power = Math.pow(10, Math.floor(Math.log10(range / 5)));
    double ratio = range / 5 / power;
    return power * (ratio < 1.5 ? 1 : ratio < 3.5 ? 2 : ratio < 7.5 ? 5 : 10);
  }

  private static String tickLabel(double value, double step) {
    int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
    return String.format("%." + decimals + "f", Math.abs(value) < step / 1e6 ? 0.0 : value);
  }
}
