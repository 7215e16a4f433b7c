/*
 * Sends a name and solution stat event; the setters are private, so report is the only entry, and
 * a null argument leaves its key out.
 */
package app.stat.event;

public class MagicCubeActiveEvent extends StatEvent {

    public MagicCubeActiveEvent() {
        super("gamemoneysdk_magiccube_active");
    }


    public void report(String name, String solution) {
        setName(name).setSolution(solution).submit();
    }

    private MagicCubeActiveEvent setName(String name) {
        putString("name", name);
        return this;
    }

    private MagicCubeActiveEvent setSolution(String solution) {
        putString("solution", solution);
        return this;
    }
}
