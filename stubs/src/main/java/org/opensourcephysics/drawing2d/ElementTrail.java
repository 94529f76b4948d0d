// Stand-in for the library class org.opensourcephysics.drawing2d.ElementTrail: a line through a list of points.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

public class ElementTrail {
  private final List<double[]> points = new ArrayList<>();
  private Color color = Color.BLACK;
  private Stroke stroke = new BasicStroke(1);
  private boolean visible = true;

  public synchronized void clear() { points.clear(); }

  public synchronized void addPoint(double x, double y) { points.add(new double[] {x, y}); }

  public synchronized double[] getLastPoint() { return points.isEmpty() ? null : points.get(points.size() - 1); }

  /** A copy of the points, each {x, y} */
  public synchronized List<double[]> getPoints() { return new ArrayList<>(points); }

  public Color getColor() { return color; }

  public void setColor(Color color) { this.color = color == null ? Color.BLACK : color; }

  public Stroke getStroke() { return stroke; }

  public void setStroke(Stroke stroke) { this.stroke = stroke; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean visible) { this.visible = visible; }
}
