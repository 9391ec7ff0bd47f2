/*
 * Builds a fixed palette of 256 opaque colors, as ARGB ints, that callers can pick from by index.
 * fetchColors parses each six-digit hex literal with Color.parseColor and appends it to a new
 * ArrayList, so the order of the add calls alone sets each color's index. White and black come
 * first, then hue families. Most families have ten graded shades followed by four vivid variants;
 * the last three have ten shades only. No state is kept between calls, and the class has no
 * fields.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.utils;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Static holder only: fetchColors touches no instance state, so there is never a reason to
 * construct this class.
 */
public class Colors
{
    /**
     * Each call parses all 256 literals again and returns a separate list, so one caller can sort,
     * trim or add to its copy without changing what another caller sees. A caller that needs the
     * palette often can keep the returned list rather than call this again.
     */
    public static ArrayList<Integer> fetchColors()
    {
        // The list holds boxed Integer values, because ArrayList cannot hold primitive ints; each
        // parseColor result is autoboxed when it is added.
        ArrayList<Integer> colors = new ArrayList<>();
        // A six-digit literal gets full alpha 0xFF, so this one becomes 0xFFFFFFFF, which is the
        // int -1. Any literal that parseColor cannot read would throw IllegalArgumentException and
        // abort the whole build, so new entries must keep the #rrggbb form.
        colors.add(Color.parseColor("#ffffff"));
        // Index 1. Black parses to 0xFF000000, which is -16777216 as a signed int, so callers
        // comparing colors should compare ints and not assume positive values.
        colors.add(Color.parseColor("#000000"));
        // Red family starts at index 2. Its ten graded shades, from pale to deep, occupy indices 2
        // to 11.
        colors.add(Color.parseColor("#ffebee"));
        colors.add(Color.parseColor("#ffcdd2"));
        colors.add(Color.parseColor("#ef9a9a"));
        colors.add(Color.parseColor("#e57373"));
        colors.add(Color.parseColor("#ef5350"));
        colors.add(Color.parseColor("#f44336"));
        colors.add(Color.parseColor("#e53935"));
        colors.add(Color.parseColor("#d32f2f"));
        colors.add(Color.parseColor("#c62828"));
        colors.add(Color.parseColor("#b71c1c"));
        // The four vivid red variants take indices 12 to 15, closing the first 16 entries.
        colors.add(Color.parseColor("#ff8a80"));
        colors.add(Color.parseColor("#ff5252"));
        colors.add(Color.parseColor("#ff1744"));
        colors.add(Color.parseColor("#d50000"));

        // Pink family: indices 16 to 29, with the same ten-shades-then-four-variants layout, so
        // the vivid variants sit at 26 to 29.
        colors.add(Color.parseColor("#fce4ec"));
        colors.add(Color.parseColor("#f8bbd0"));
        colors.add(Color.parseColor("#f48fb1"));
        colors.add(Color.parseColor("#f06292"));
        colors.add(Color.parseColor("#ec407a"));
        colors.add(Color.parseColor("#e91e63"));
        colors.add(Color.parseColor("#d81b60"));
        colors.add(Color.parseColor("#c2185b"));
        colors.add(Color.parseColor("#ad1457"));
        colors.add(Color.parseColor("#880e4f"));
        colors.add(Color.parseColor("#ff80ab"));
        colors.add(Color.parseColor("#ff4081"));
        colors.add(Color.parseColor("#f50057"));
        colors.add(Color.parseColor("#c51162"));

        // Purple family begins at index 30 (16 + 14); the family ends at 43.
        colors.add(Color.parseColor("#f3e5f5"));
        colors.add(Color.parseColor("#e1bee7"));
        colors.add(Color.parseColor("#ce93d8"));
        colors.add(Color.parseColor("#ba68c8"));
        colors.add(Color.parseColor("#ab47bc"));
        colors.add(Color.parseColor("#9c27b0"));
        colors.add(Color.parseColor("#8e24aa"));
        colors.add(Color.parseColor("#7b1fa2"));
        colors.add(Color.parseColor("#6a1b9a"));
        colors.add(Color.parseColor("#4a148c"));
        colors.add(Color.parseColor("#ea80fc"));
        colors.add(Color.parseColor("#e040fb"));
        colors.add(Color.parseColor("#d500f9"));
        colors.add(Color.parseColor("#aa00ff"));

        // Deep purple family begins at index 44 and ends at 57.
        colors.add(Color.parseColor("#ede7f6"));
        colors.add(Color.parseColor("#d1c4e9"));
        colors.add(Color.parseColor("#b39ddb"));
        colors.add(Color.parseColor("#9575cd"));
        colors.add(Color.parseColor("#7e57c2"));
        colors.add(Color.parseColor("#673ab7"));
        colors.add(Color.parseColor("#5e35b1"));
        colors.add(Color.parseColor("#512da8"));
        colors.add(Color.parseColor("#4527a0"));
        colors.add(Color.parseColor("#311b92"));
        colors.add(Color.parseColor("#b388ff"));
        colors.add(Color.parseColor("#7c4dff"));
        colors.add(Color.parseColor("#651fff"));
        colors.add(Color.parseColor("#6200ea"));

        // Indigo family begins at index 58 and ends at 71.
        colors.add(Color.parseColor("#e8eaf6"));
        colors.add(Color.parseColor("#c5cae9"));
        colors.add(Color.parseColor("#9fa8da"));
        colors.add(Color.parseColor("#7986cb"));
        colors.add(Color.parseColor("#5c6bc0"));
        colors.add(Color.parseColor("#3f51b5"));
        colors.add(Color.parseColor("#3949ab"));
        colors.add(Color.parseColor("#303f9f"));
        colors.add(Color.parseColor("#283593"));
        colors.add(Color.parseColor("#1a237e"));
        colors.add(Color.parseColor("#8c9eff"));
        colors.add(Color.parseColor("#536dfe"));
        colors.add(Color.parseColor("#3d5afe"));
        colors.add(Color.parseColor("#304ffe"));

        // Blue family begins at index 72; its four vivid variants are at 82 to 85.
        colors.add(Color.parseColor("#e3f2fd"));
        colors.add(Color.parseColor("#bbdefb"));
        colors.add(Color.parseColor("#90caf9"));
        colors.add(Color.parseColor("#64b5f6"));
        colors.add(Color.parseColor("#42a5f5"));
        colors.add(Color.parseColor("#2196f3"));
        colors.add(Color.parseColor("#1e88e5"));
        colors.add(Color.parseColor("#1976d2"));
        colors.add(Color.parseColor("#1565c0"));
        colors.add(Color.parseColor("#0d47a1"));
        colors.add(Color.parseColor("#82b1ff"));
        colors.add(Color.parseColor("#448aff"));
        colors.add(Color.parseColor("#2979ff"));
        colors.add(Color.parseColor("#2962ff"));

        // Light blue family begins at index 86 and ends at 99.
        colors.add(Color.parseColor("#e1f5fe"));
        colors.add(Color.parseColor("#b3e5fc"));
        colors.add(Color.parseColor("#81d4fa"));
        colors.add(Color.parseColor("#4fc3f7"));
        colors.add(Color.parseColor("#29b6f6"));
        colors.add(Color.parseColor("#03a9f4"));
        colors.add(Color.parseColor("#039be5"));
        colors.add(Color.parseColor("#0288d1"));
        colors.add(Color.parseColor("#0277bd"));
        colors.add(Color.parseColor("#01579b"));
        colors.add(Color.parseColor("#80d8ff"));
        colors.add(Color.parseColor("#40c4ff"));
        colors.add(Color.parseColor("#00b0ff"));
        colors.add(Color.parseColor("#0091ea"));

        // Cyan family begins at index 100 and ends at 113. The teal family that follows starts at
        // index 114.
        colors.add(Color.parseColor("#e0f7fa"));
        colors.add(Color.parseColor("#b2ebf2"));
        colors.add(Color.parseColor("#80deea"));
        colors.add(Color.parseColor("#4dd0e1"));
        colors.add(Color.parseColor("#26c6da"));
        colors.add(Color.parseColor("#00bcd4"));
        colors.add(Color.parseColor("#00acc1"));
        colors.add(Color.parseColor("#0097a7"));
        colors.add(Color.parseColor("#00838f"));
        colors.add(Color.parseColor("#006064"));
        colors.add(Color.parseColor("#84ffff"));
        colors.add(Color.parseColor("#18ffff"));
        colors.add(Color.parseColor("#00e5ff"));
        colors.add(Color.parseColor("#00b8d4"));

        //teal
        colors.add(Color.parseColor("#e0f2f1"));
        colors.add(Color.parseColor("#b2dfdb"));
        colors.add(Color.parseColor("#80cbc4"));
        colors.add(Color.parseColor("#4db6ac"));
        colors.add(Color.parseColor("#26a69a"));
        colors.add(Color.parseColor("#009688"));
        colors.add(Color.parseColor("#00897b"));
        colors.add(Color.parseColor("#00796b"));
        colors.add(Color.parseColor("#00695c"));
        colors.add(Color.parseColor("#004d40"));
        // Teal's four vivid variants take indices 124 to 127.
        colors.add(Color.parseColor("#a7ffeb"));
        colors.add(Color.parseColor("#64ffda"));
        colors.add(Color.parseColor("#1de9b6"));
        colors.add(Color.parseColor("#00bfa5"));

        //green
        colors.add(Color.parseColor("#e8f5e9"));
        colors.add(Color.parseColor("#c8e6c9"));
        colors.add(Color.parseColor("#a5d6a7"));
        colors.add(Color.parseColor("#81c784"));
        colors.add(Color.parseColor("#66bb6a"));
        colors.add(Color.parseColor("#4caf50"));
        colors.add(Color.parseColor("#43a047"));
        colors.add(Color.parseColor("#388e3c"));
        colors.add(Color.parseColor("#2e7d32"));
        colors.add(Color.parseColor("#1b5e20"));
        colors.add(Color.parseColor("#b9f6ca"));
        colors.add(Color.parseColor("#69f0ae"));
        colors.add(Color.parseColor("#00e676"));
        colors.add(Color.parseColor("#00c853"));

        //light green
        colors.add(Color.parseColor("#f1f8e9"));
        colors.add(Color.parseColor("#dcedc8"));
        colors.add(Color.parseColor("#c5e1a5"));
        colors.add(Color.parseColor("#aed581"));
        colors.add(Color.parseColor("#9ccc65"));
        colors.add(Color.parseColor("#8bc34a"));
        colors.add(Color.parseColor("#7cb342"));
        colors.add(Color.parseColor("#689f38"));
        colors.add(Color.parseColor("#558b2f"));
        colors.add(Color.parseColor("#33691e"));
        colors.add(Color.parseColor("#ccff90"));
        colors.add(Color.parseColor("#b2ff59"));
        colors.add(Color.parseColor("#76ff03"));
        colors.add(Color.parseColor("#64dd17"));

        //lime
        colors.add(Color.parseColor("#f9fbe7"));
        colors.add(Color.parseColor("#f0f4c3"));
        colors.add(Color.parseColor("#e6ee9c"));
        colors.add(Color.parseColor("#dce775"));
        colors.add(Color.parseColor("#d4e157"));
        colors.add(Color.parseColor("#cddc39"));
        colors.add(Color.parseColor("#c0ca33"));
        colors.add(Color.parseColor("#afb42b"));
        colors.add(Color.parseColor("#9e9d24"));
        colors.add(Color.parseColor("#827717"));
        colors.add(Color.parseColor("#f4ff81"));
        colors.add(Color.parseColor("#eeff41"));
        colors.add(Color.parseColor("#c6ff00"));
        colors.add(Color.parseColor("#aeea00"));

        //yellow
        colors.add(Color.parseColor("#fffde7"));
        colors.add(Color.parseColor("#fff9c4"));
        colors.add(Color.parseColor("#fff59d"));
        colors.add(Color.parseColor("#fff176"));
        colors.add(Color.parseColor("#ffee58"));
        colors.add(Color.parseColor("#ffeb3b"));
        colors.add(Color.parseColor("#fdd835"));
        colors.add(Color.parseColor("#fbc02d"));
        colors.add(Color.parseColor("#f9a825"));
        colors.add(Color.parseColor("#f57f17"));
        colors.add(Color.parseColor("#ffff8d"));
        colors.add(Color.parseColor("#ffff00"));
        colors.add(Color.parseColor("#ffea00"));
        colors.add(Color.parseColor("#ffd600"));

        //amber
        colors.add(Color.parseColor("#fff8e1"));
        colors.add(Color.parseColor("#ffecb3"));
        colors.add(Color.parseColor("#ffe082"));
        colors.add(Color.parseColor("#ffd54f"));
        colors.add(Color.parseColor("#ffca28"));
        colors.add(Color.parseColor("#ffc107"));
        colors.add(Color.parseColor("#ffb300"));
        colors.add(Color.parseColor("#ffa000"));
        colors.add(Color.parseColor("#ff8f00"));
        colors.add(Color.parseColor("#ff6f00"));
        colors.add(Color.parseColor("#ffe57f"));
        colors.add(Color.parseColor("#ffd740"));
        colors.add(Color.parseColor("#ffc400"));
        colors.add(Color.parseColor("#ffab00"));

        //orange
        colors.add(Color.parseColor("#fff3e0"));
        colors.add(Color.parseColor("#ffe0b2"));
        colors.add(Color.parseColor("#ffcc80"));
        colors.add(Color.parseColor("#ffb74d"));
        colors.add(Color.parseColor("#ffa726"));
        colors.add(Color.parseColor("#ff9800"));
        colors.add(Color.parseColor("#fb8c00"));
        colors.add(Color.parseColor("#f57c00"));
        colors.add(Color.parseColor("#ef6c00"));
        colors.add(Color.parseColor("#e65100"));
        colors.add(Color.parseColor("#ffd180"));
        colors.add(Color.parseColor("#ffab40"));
        colors.add(Color.parseColor("#ff9100"));
        colors.add(Color.parseColor("#ff6d00"));

        //dark orange
        colors.add(Color.parseColor("#fbe9e7"));
        colors.add(Color.parseColor("#ffccbc"));
        colors.add(Color.parseColor("#ffab91"));
        colors.add(Color.parseColor("#ff8a65"));
        colors.add(Color.parseColor("#ff7043"));
        colors.add(Color.parseColor("#ff5722"));
        colors.add(Color.parseColor("#f4511e"));
        colors.add(Color.parseColor("#e64a19"));
        colors.add(Color.parseColor("#d84315"));
        colors.add(Color.parseColor("#bf360c"));
        colors.add(Color.parseColor("#ff9e80"));
        colors.add(Color.parseColor("#ff6e40"));
        colors.add(Color.parseColor("#ff3d00"));
        colors.add(Color.parseColor("#dd2c00"));

        //brown
        colors.add(Color.parseColor("#efebe9"));
        colors.add(Color.parseColor("#d7ccc8"));
        colors.add(Color.parseColor("#bcaaa4"));
        colors.add(Color.parseColor("#a1887f"));
        colors.add(Color.parseColor("#8d6e63"));
        colors.add(Color.parseColor("#795548"));
        colors.add(Color.parseColor("#6d4c41"));
        colors.add(Color.parseColor("#5d4037"));
        colors.add(Color.parseColor("#4e342e"));
        colors.add(Color.parseColor("#3e2723"));

        //grey
        colors.add(Color.parseColor("#fafafa"));
        colors.add(Color.parseColor("#f5f5f5"));
        colors.add(Color.parseColor("#eeeeee"));
        colors.add(Color.parseColor("#e0e0e0"));
        colors.add(Color.parseColor("#bdbdbd"));
        colors.add(Color.parseColor("#9e9e9e"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#616161"));
        colors.add(Color.parseColor("#424242"));
        colors.add(Color.parseColor("#212121"));

        //blue grey
        colors.add(Color.parseColor("#eceff1"));
        colors.add(Color.parseColor("#cfd8dc"));
        colors.add(Color.parseColor("#b0bec5"));
        colors.add(Color.parseColor("#90a4ae"));
        colors.add(Color.parseColor("#78909c"));
        colors.add(Color.parseColor("#607d8b"));
        colors.add(Color.parseColor("#546e7a"));
        colors.add(Color.parseColor("#455a64"));
        colors.add(Color.parseColor("#37474f"));
        colors.add(Color.parseColor("#263238"));

        // The returned list always has 256 entries, so any index from 0 to 255 is valid. Inserting
        // or removing an add call shifts the index of every later color.
        return colors;
    }

}
