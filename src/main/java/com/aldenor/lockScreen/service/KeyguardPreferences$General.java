package com.aldenor.lockScreen.service;
