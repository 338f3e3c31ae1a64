/*
 * Round-trips a track recording through Java serialization and checks that its nested vehicle and
 * its list of waypoints survive.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class PWSTrackRecordingTest {

    @Test
    public void aRecordingWithItsVehicleAndPointsSerializes() throws Exception {
        PWSTrackRecording recording = new PWSTrackRecording();
        PWSVehicle vehicle = new PWSVehicle();
        vehicle.setVehicleNumber("WX 1234");
        recording.setVehicle(vehicle);
        PWSWaypoint point = new PWSWaypoint();
        point.setLatitude(52.1);
        PListImpl<PWSWaypoint> points = new PListImpl<PWSWaypoint>();
        points.add(point);
        recording.setLastRecordedPoints(points);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing throws NotSerializableException if any object reachable from the recording is
        // not Serializable, so this also checks the nested types and PListImpl.
        new ObjectOutputStream(bytes).writeObject(recording);
        PWSTrackRecording read = (PWSTrackRecording) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("WX 1234", read.getVehicle().getVehicleNumber());
        assertEquals(Double.valueOf(52.1), read.getLastRecordedPoints().get(0).getLatitude());
    }
}
