// Stand-in for LG's IR blaster library, a device library that can't be had here: what the blaster
// tells the app.
package dratedor.bush_tv.remote_controller.lg.ir.blaster;

public interface IrBlasterListener {
    void onIrStatus(int status);

    void onIrResult(int result);

    void onIrReady();
}
