package com.lanrivo.app;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;

/** Runs each test against a fresh in-process backend stand-in that every http URL is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = new Backend(0).start().useAsProxy();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
