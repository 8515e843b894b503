/*
 * Runs NrTimerSwitchUtil against a loopback server socket and reads the AT command lines it
 * writes. It also checks that, once the server side drops the link, the utility reports itself
 * disconnected and can connect again.
 */
package com.talletec.FoodPurifiClient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletec.FoodPurifiClient.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NrTimerSwitchUtilTest {

    @Test
    public void sendsSwitchAndTimerCommandsToTheRelayAndDialsAgainWhenItRestarts() throws Exception {
        // Port 0 picks a free port, and the 5 s timeout keeps accept from hanging.
        try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            relay.setSoTimeout(5000);
            NrTimerSwitchUtil.timerSwitchHost = relay.getInetAddress().getHostAddress();
            NrTimerSwitchUtil.timerSwitchPort = relay.getLocalPort();
            assertTrue(NrTimerSwitchUtil.connect());
            try (Socket peer = relay.accept()) {
                BufferedReader lines = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));

                NrTimerSwitchUtil.statusSet(1, 1);
                assertEquals("AT+STACH1=1", lines.readLine());

                // The first line read is the one for "8:5", zero-padded to 08:05:00, so the bare
                // "8" put no line on the wire.
                NrTimerSwitchUtil.timerSet("8", 1, 0);
                NrTimerSwitchUtil.timerSet("8:5", 1, 0);
                assertEquals("AT+TIMESW=2,0000/00/00 00:00:00,0000/00/00 00:00:00,0|1|2|3|4|5|6,08:05:00,1.1.100000|2.0.100000",
                        lines.readLine());
            }

            // Closing the peer socket must make isConnect false within 3 s before the second
            // connect.
            assertTrue(Board.await(() -> !NrTimerSwitchUtil.isConnect(), 3000));
            assertTrue(NrTimerSwitchUtil.connect());
            try (Socket peer = relay.accept()) {
                NrTimerSwitchUtil.statusSet(2, 0);
                assertEquals("AT+STACH2=0", new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8)).readLine());
            }
        } finally {
            // Stopped in finally so a failed assertion still ends the connection.
            NrTimerSwitchUtil.stop();
        }
    }
}
