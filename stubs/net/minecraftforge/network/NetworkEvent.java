// Stand-in for Forge's NetworkEvent: the Context that a packet handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        // The client runs the work now; as its task queue does, it logs what the work throws.
        public void enqueueWork(Runnable work) {
            try {
                work.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        /**
         * The flag is ignored here; Forge's Context records it.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
