// Stand-in for the simulation runtime library: a slider over a double variable, its value shown as its title.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private final JSlider slider = new JSlider(0, STEPS, 0);
  private double minimum = 0, maximum = 1, value = 0;
  private int ticks = 0;
  private DecimalFormat format, ticksFormat;
  private boolean updating = false;
  private String shownTitle;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (updating) return;
      value = minimum + (maximum - minimum) * slider.getValue() / STEPS;
      showTitle();
      userEdit("variable", value);
      runAction("action");
    });
  }

  private void showTitle() {
    String title = format == null ? null : format.format(value);
    if (title != null && !title.equals(shownTitle)) slider.setBorder(BorderFactory.createTitledBorder(title));
    shownTitle = title;
  }

  private void place() {
    updating = true;
    slider.setValue(maximum == minimum ? 0 : (int) Math.round(STEPS * (value - minimum) / (maximum - minimum)));
    updating = false;
    showTitle();
  }

  private void layoutTicks() {
    if (ticks > 1) {
      int spacing = STEPS / (ticks - 1);
      slider.setMajorTickSpacing(spacing);
      slider.setPaintTicks(true);
      if (ticksFormat != null) {
        Hashtable<Integer, JLabel> labels = new Hashtable<>();
        for (int i = 0; i < ticks; i += Math.max(1, (ticks - 1) / 2)) {
          labels.put(i * spacing, new JLabel(ticksFormat.format(minimum + (maximum - minimum) * i / (ticks - 1))));
        }
        slider.setLabelTable(labels);
        slider.setPaintLabels(true);
      }
    }
    place();
  }

  @Override
  public Object getObject() { return slider; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable": this.value = toDouble(value); place(); return;
      case "minimum": minimum = toDouble(value); break;
      case "maximum": maximum = toDouble(value); break;
      case "format": format = new DecimalFormat(toText(value)); break;
      case "ticks": ticks = toInt(value); break;
      case "ticksFormat": ticksFormat = new DecimalFormat(toText(value)); break;
      case "size": slider.setPreferredSize(toDimension(value)); return;
      default: return;
    }
    layoutTicks();
  }
}
